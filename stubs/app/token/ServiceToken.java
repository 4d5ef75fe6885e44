// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 4.
package app.token;

import app.parcelable.BaseParcelable;

public class ServiceToken extends BaseParcelable {
    public final String field1;
    public final int field2;

    public ServiceToken(String field1, int field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
