// Stand-in for Google Play services' sign-in SignInRequest (not served here): ParcelableCreator type 4.
package app.results;

import app.parcelable.BaseParcelable;
import com.google.android.gms.common.internal.ResolveAccountRequest;

public class RequestWrapper extends BaseParcelable {
    public final int intField1;
    public final ResolveAccountRequest parcelField2;

    public RequestWrapper(int intField1, ResolveAccountRequest parcelField2) {
        this.intField1 = intField1;
        this.parcelField2 = parcelField2;
    }
}
