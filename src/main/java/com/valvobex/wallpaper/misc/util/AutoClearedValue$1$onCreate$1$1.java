/*
 * Sets owner.value to null in onDestroy of the lifecycle it observes. The auto-cleared property
 * then throws on reads until a new value is set.
 */
package com.valvobex.wallpaper.misc.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Drops the held value when the fragment's view is destroyed. */
public final class AutoClearedValue$1$onCreate$1$1 implements DefaultLifecycleObserver {
    public final FragmentAutoClearedValue owner;

    public AutoClearedValue$1$onCreate$1$1(FragmentAutoClearedValue owner) {
        this.owner = owner;
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        owner.value = null;
    }
}
