// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 0.
package app.parcel;

import android.os.Bundle;

import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, it has no CREATOR, and its writeToParcel throws.
 */
public class AuthRequest extends BaseParcelable {
    public final String field1;
    public final long field2;
    public final ConnectionConfig field3;
    public final Bundle field4;
    public final String field5;
    public final String field6;
    public final String field7;
    public final String field8;

    public AuthRequest(String field1, long field2, ConnectionConfig field3, Bundle field4, String field5, String field6, String field7, String field8) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
    }
}
