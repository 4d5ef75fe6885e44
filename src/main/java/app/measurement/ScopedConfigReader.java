/*
 * Looks up string values for one fixed scope: it finds that scope's inner map in the owner's
 * scopedValues and returns the entry for the given key.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.zzo;

import java.util.Map;

public final class ScopedConfigReader implements zzo {
    public final ConfigHolder owner;
    public final String scope;

    public ScopedConfigReader(ConfigHolder configHolder, String str) {
        this.owner = configHolder;
        this.scope = str;
    }

    @Override
    public final String zza(String str) {
        Map map = (Map) this.owner.scopedValues.getOrDefault(this.scope, null);
        // An unknown scope and a key missing from a known scope both give null.
        if (map == null || !map.containsKey(str)) {
            return null;
        }
        return (String) map.get(str);
    }
}
