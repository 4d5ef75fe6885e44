// Stand-in for Google Play services' measurement log levels (not served here).
package com.google.android.gms.internal.measurement;

public enum zzs { DEBUG, ERROR, WARN, VERBOSE }
