/*
 * Wraps a map that is either a read-only snapshot copied from source.a or an empty map whose kind
 * is chosen by an int. a() passes the map to a new t_2, while b looks up a key (null when absent)
 * and c stores one and returns the previous value.
 */
package com.bumptech.glide;

import androidx.lifecycle.n0_2;

import com.android.billingclient.api.y_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.serialization.json.t_2;

public final class j_2 {
    public final Map a;

    public j_2(n0_2 source) {
        // The copy is taken before wrapping, so later changes to source.a do not show here; c's
        // put succeeds only on maps built by the int constructor.
        a = Collections.unmodifiableMap(new HashMap<>(source.a));
    }

    public final t_2 a() {
        return new t_2(a);
    }

    public final Object b(String key) {
        return a.get(key);
    }

    public final kotlinx.serialization.json.j_2 c(String key, kotlinx.serialization.json.j_2 value) {
        y_2.r(key, "key");
        return (kotlinx.serialization.json.j_2) a.put(key, value);
    }

    // 2 selects a concurrent map, 3 an insertion-ordered one, anything else a plain hash map
    public j_2(int kind) {
        if (kind != 2) {
            if (kind != 3) {
                a = new HashMap<>();
                return;
            }
            a = new LinkedHashMap<>();
            return;
        }
        a = new ConcurrentHashMap<>();
    }
}
