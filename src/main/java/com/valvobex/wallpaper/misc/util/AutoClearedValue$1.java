package com.valvobex.wallpaper.misc.util;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Once the fragment is created, follows each view lifecycle owner it gets, so the held value is
 * cleared whenever the view is destroyed.
 */
public final class AutoClearedValue$1 implements DefaultLifecycleObserver {
    public final FragmentAutoClearedValue owner;

    public AutoClearedValue$1(FragmentAutoClearedValue owner) {
        this.owner = owner;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        owner.fragment.getViewLifecycleOwnerLiveData().observe(owner.fragment, new AutoClearedObserver(owner));
    }
}
