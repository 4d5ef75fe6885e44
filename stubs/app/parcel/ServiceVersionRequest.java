// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 1.
package app.parcel;

import app.parcelable.BaseParcelable;

public class ServiceVersionRequest extends BaseParcelable {
    public final int field2;

    public ServiceVersionRequest(int field2) {
        this.field2 = field2;
    }
}
