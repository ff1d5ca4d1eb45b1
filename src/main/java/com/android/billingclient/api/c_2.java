package com.android.billingclient.api;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device check merged into this name. The image loaders use it to skip the memory cache and the
 * cross-fade on devices with little RAM.
 */
public final class c_2 {

    private c_2() {
    }

    /** Whether the system reports this device as low-RAM. */
    public static boolean K(Context context) {
        ActivityManager activityManager = context.getSystemService(ActivityManager.class);
        return activityManager != null && activityManager.isLowRamDevice();
    }
}
