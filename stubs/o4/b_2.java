// Stand-in for Google Sign-In's client builder (a) and API (b).
package o4;

import com.google.android.gms.common.api.Api;

public final class b_2 {
    public static final d4.b_2 a = new d4.b_2();
    public static final Api b = new Api("SignIn.API", null, new Object());
}
