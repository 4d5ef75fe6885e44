// Stand-in for a Google Play services SafeParcelable record (not served here): ParcelableCreator type 1.
package app.session;

import app.parcelable.BaseParcelable;

public class SessionInfo extends BaseParcelable {
    public final String stringField1;
    public final String stringField2;
    public final long longField3;

    public SessionInfo(String stringField1, String stringField2, long longField3) {
        this.stringField1 = stringField1;
        this.stringField2 = stringField2;
        this.longField3 = longField3;
    }
}
