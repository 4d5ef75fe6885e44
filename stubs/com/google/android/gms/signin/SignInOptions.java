// Stand-in for Google Sign-In's SignInOptions.
package com.google.android.gms.signin;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
