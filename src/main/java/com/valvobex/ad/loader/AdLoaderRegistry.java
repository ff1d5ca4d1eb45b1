package com.valvobex.ad.loader;

import android.app.Application;

import java.util.HashMap;
import java.util.List;

/**
 * Ad load controllers kept for reuse, by placement oid, and the application callbacks the ad
 * layer registered (MainActivity releases both when it is destroyed).
 */
public final class AdLoaderRegistry {

    public static final HashMap<String, List<AdLoadController>> recycledAdLoaders = new HashMap<>();

    public static Application application;

    public static Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private AdLoaderRegistry() {
    }
}
