// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 28.
package app.measurement;

import app.parcelable.BaseParcelable;

public class AccessToken extends BaseParcelable {
    public final int field3;
    public final long field2;
    public final String field1;

    public AccessToken(int field3, long field2, String field1) {
        this.field3 = field3;
        this.field2 = field2;
        this.field1 = field1;
    }
}
