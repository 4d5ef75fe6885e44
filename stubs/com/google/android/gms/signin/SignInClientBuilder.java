// Stand-in for Google Play services' sign-in client builder type.
package com.google.android.gms.signin;

public final class SignInClientBuilder {
}
