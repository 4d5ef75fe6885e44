// Stand-in for Google Play services' GetServiceRequest (not served here): TypedParcelCreator type 18.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;

import app.common.FeatureVersion;
import app.parcel.TypedParcelCreator;
import app.parcelable.BaseParcelable;

public class GetServiceRequest extends BaseParcelable {
    public static final Parcelable.Creator<GetServiceRequest> CREATOR = new TypedParcelCreator(18);
    public static final Scope[] EMPTY_SCOPES = new Scope[0];
    public static final FeatureVersion[] EMPTY_FEATURES = new FeatureVersion[0];
    public final int b;
    public final int f;
    public final int g;
    public final String h;
    public final IBinder i;
    public final Scope[] j;
    public final Bundle k;
    public final Account l;
    public final FeatureVersion[] m;
    public final FeatureVersion[] n;
    public final boolean o;
    public final int p;
    public final boolean q;
    public final String r;

    public GetServiceRequest(int b, int f, int g, String h, IBinder i, Scope[] j, Bundle k, Account l, FeatureVersion[] m, FeatureVersion[] n, boolean o, int p, boolean q, String r) {
        this.b = b;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j == null ? EMPTY_SCOPES : j;
        this.k = k == null ? new Bundle() : k;
        this.l = l;
        this.m = m == null ? EMPTY_FEATURES : m;
        this.n = n == null ? EMPTY_FEATURES : n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        TypedParcelCreator.writeServiceRequest(this, parcel, flags);
    }
}
