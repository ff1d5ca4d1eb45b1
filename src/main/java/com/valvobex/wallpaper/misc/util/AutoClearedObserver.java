/*
 * Watches a stream of LifecycleOwner values for one FragmentAutoClearedValue. Each non-null owner
 * gets a new AutoClearedValue$1$onCreate$1$1 observer on its lifecycle, built around that same
 * value; a null owner is ignored.
 */
package com.valvobex.wallpaper.misc.util;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Lifecycle;

import com.android.billingclient.api.y_2;

public final class AutoClearedObserver implements Observer<LifecycleOwner> {
    /**
     * Shared by every lifecycle observer this class adds.
     */
    public final FragmentAutoClearedValue owner;

    public AutoClearedObserver(FragmentAutoClearedValue fragmentAutoClearedValue) {
        this.owner = fragmentAutoClearedValue;
    }

    @Override // androidx.lifecycle.Observer
    public void onChanged(LifecycleOwner obj) {
        LifecycleOwner lifecycleOwner = obj;
        FragmentAutoClearedValue autoClearedValue = this.owner;
        y_2.r(autoClearedValue, "this$0");
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new AutoClearedValue$1$onCreate$1$1(autoClearedValue));
            }
        }
    }
}
