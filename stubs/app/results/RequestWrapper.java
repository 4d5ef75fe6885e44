// Stand-in for Google Play services' sign-in SignInRequest (not served here): ParcelableCreator type 4.
package app.results;

import app.parcelable.BaseParcelable;
import com.google.android.gms.common.internal.c0_2;

public class RequestWrapper extends BaseParcelable {
    public final int intField1;
    public final c0_2 parcelField2;

    public RequestWrapper(int intField1, c0_2 parcelField2) {
        this.intField1 = intField1;
        this.parcelField2 = parcelField2;
    }
}
