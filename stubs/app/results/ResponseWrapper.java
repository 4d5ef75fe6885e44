// Stand-in for Google Play services' sign-in SignInResponse (not served here): ParcelableCreator type 5.
package app.results;

import app.common.ParcelBean;
import app.parcelable.BaseParcelable;
import com.google.android.gms.common.internal.ResolveAccountResponse;

public class ResponseWrapper extends BaseParcelable {
    public final int intField1;
    public final ParcelBean parcelBean;
    public final ResolveAccountResponse parcelField3;

    public ResponseWrapper(int intField1, ParcelBean parcelBean, ResolveAccountResponse parcelField3) {
        this.intField1 = intField1;
        this.parcelBean = parcelBean;
        this.parcelField3 = parcelField3;
    }
}
