package com.valvobex.wallpaper.misc.util;

import androidx.lifecycle.b0_2;
import androidx.lifecycle.p0_2;
import androidx.lifecycle.u_2;

import com.android.billingclient.api.y_2;

/**
 * Attaches an AutoClearedValue$1$onCreate$1$1 for the owner to the lifecycle of each lifecycle
 * owner it receives.
 */
public final class AutoClearedObserver implements p0_2 {
    public final FragmentAutoClearedValue owner;

    public AutoClearedObserver(FragmentAutoClearedValue fragmentAutoClearedValue) {
        this.owner = fragmentAutoClearedValue;
    }

    @Override // androidx.lifecycle.p0_2
    public void b(Object obj) {
        b0_2 lifecycleOwner = (b0_2) obj;
        FragmentAutoClearedValue autoClearedValue = this.owner;
        y_2.r(autoClearedValue, "this$0");
        // A null owner, or an owner without a lifecycle, is skipped silently.
        if (lifecycleOwner != null) {
            u_2 lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.a(new AutoClearedValue$1$onCreate$1$1(autoClearedValue));
            }
        }
    }
}
