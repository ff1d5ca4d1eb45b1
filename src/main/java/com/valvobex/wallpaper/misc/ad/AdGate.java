package com.valvobex.wallpaper.misc.ad;

import kotlinx.coroutines.flow.q2_2;

public abstract class AdGate {
    public static volatile boolean adsInitialized;
    public static volatile boolean consentGiven;
    public static volatile boolean notSubscribed;
    public static final kotlinx.coroutines.internal.e_2 scope = com.android.billingclient.api.y_2.d();
    /**
     * Seeded at class load, when all three flags still hold their default false.
     */
    public static final q2_2 adAllowedFlow = kotlinx.coroutines.flow.s_2.d(isAdAllowed());

    public static final boolean isAdAllowed() {
        // Ads are allowed only when all three flags are true.
        return adsInitialized && consentGiven && notSubscribed;
    }

}
