// Stand-in for Google Play services' GoogleSignInAccount (not served here): TypedParcelCreator type 8.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;
import android.os.Parcelable;

import java.util.ArrayList;

import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class GoogleSignInAccount extends BaseParcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new TypedParcelCreator(8);
    public final int field1;
    public final String field2;
    public final String field3;
    public final String field4;
    public final String field5;
    public final Uri field6;
    public final String field7;
    public final long field8;
    public final String field9;
    public final ArrayList field10;
    public final String field11;
    public final String field12;

    public GoogleSignInAccount(int field1, String field2, String field3, String field4, String field5, Uri field6, String field7, long field8, String field9, ArrayList field10, String field11, String field12) {
        this.field1 = field1;
        this.field2 = field2;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
        this.field7 = field7;
        this.field8 = field8;
        this.field9 = field9;
        this.field10 = field10;
        this.field11 = field11;
        this.field12 = field12;
    }
}
