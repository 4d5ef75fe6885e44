// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 21.
package app.common;

import android.os.IBinder;

import app.parcelable.BaseParcelable;

/**
 * Unlike a library Parcelable, it has no CREATOR, and its writeToParcel throws.
 */
public class ConsentRequest extends BaseParcelable {
    public final String field1;
    public final boolean field2;
    public final boolean field3;
    public final IBinder field4;
    public final boolean field5;
    public final boolean field6;

    public ConsentRequest(String field1, boolean field2, boolean field3, IBinder field4, boolean field5, boolean field6) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }
}
