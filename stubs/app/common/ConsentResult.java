// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 23.
package app.common;

import android.os.IBinder;

import app.parcelable.BaseParcelable;

public class ConsentResult extends BaseParcelable {
    public final String field1;
    public final IBinder field2;
    public final boolean field3;
    public final boolean field4;

    public ConsentResult(String field1, IBinder field2, boolean field3, boolean field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
