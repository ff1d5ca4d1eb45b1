package com.valvobex.wallpaper.misc.ad;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Decides whether ads may run: all three static flags must be true together.
 */
public abstract class AdGate {
    public static volatile boolean adsInitialized;
    public static volatile boolean consentGiven;
    public static volatile boolean notSubscribed;
    public static final kotlinx.coroutines.CoroutineScope scope = com.android.billingclient.api.y_2.d();
    /**
     * Fields are initialised in source order while all three flags are still false, so the flow
     * starts at false.
     */
    public static final MutableStateFlow<Boolean> adAllowedFlow = StateFlowKt.MutableStateFlow(isAdAllowed());

    public static final boolean isAdAllowed() {
        return adsInitialized && consentGiven && notSubscribed;
    }

}
