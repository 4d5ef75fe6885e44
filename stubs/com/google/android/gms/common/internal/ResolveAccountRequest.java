// Stand-in for Google Play services' ResolveAccountRequest (not served here): TypedParcelCreator type 13.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Parcelable;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class ResolveAccountRequest extends BaseParcelable {
    public static final Parcelable.Creator<ResolveAccountRequest> CREATOR = new TypedParcelCreator(13);
    public final int field1;
    public final Account field2;
    public final int field3;
    public final GoogleSignInAccount field4;

    public ResolveAccountRequest(int field1, Account field2, int field3, GoogleSignInAccount field4) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
    }
}
