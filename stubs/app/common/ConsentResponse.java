// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 22.
package app.common;

import app.parcelable.BaseParcelable;

public class ConsentResponse extends BaseParcelable {
    public final int field3;
    public final int field4;
    public final String field2;
    public final boolean field1;

    public ConsentResponse(int field3, int field4, String field2, boolean field1) {
        this.field3 = field3;
        this.field4 = field4;
        this.field2 = field2;
        this.field1 = field1;
    }
}
