/*
 * Persists per-item unlock flags as booleans in preferences, under a key made of title and name
 * joined by an underscore; for example, title "pack" and name "icon" give key "pack_icon".
 */
package com.valvobex.wallpaper.icon.model;

import com.android.billingclient.api.y_2;
import com.valvobex.util.PreferenceUtils;

public final class UnlockManager {
    public static final UnlockManager INSTANCE = new UnlockManager();

    private UnlockManager() {
    }

    public static boolean getUnlockStatus(String str, String name) {
        y_2.r(str, "title");
        y_2.r(name, "name");
        // Keys that were never written read as false.
        return PreferenceUtils.getBoolean(str + "_" + name, false);
    }

    public static void setUnlockStatus(String str, String name, boolean isUnlock) {
        y_2.r(str, "title");
        y_2.r(name, "name");
        PreferenceUtils.INSTANCE.putBoolean(str + "_" + name, isUnlock);
    }
}
