// Stand-in for a Google Play services SafeParcelable record (not served here): TypedParcelCreator type 6.
package app.credential;

import app.parcelable.BaseParcelable;

public class CredentialRequest extends BaseParcelable {
    public final String field1;
    public final String field2;

    public CredentialRequest(String field1, String field2) {
        this.field1 = field1;
        this.field2 = field2;
    }
}
