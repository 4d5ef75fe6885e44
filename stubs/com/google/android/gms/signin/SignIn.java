// Stand-in for Google Sign-In's client builder and API.
package com.google.android.gms.signin;

import com.google.android.gms.common.api.Api;

public final class SignIn {
    public static final SignInClientBuilder CLIENT_BUILDER = new SignInClientBuilder();
    public static final Api API = new Api("SignIn.API", null, new Object());
}
