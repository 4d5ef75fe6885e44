// Stand-in for Google Play services' GoogleApiClient: only the shared set of all clients.
package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class GoogleApiClient {
    public static final Set allClients = Collections.synchronizedSet(new HashSet());
}
