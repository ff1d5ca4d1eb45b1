package com.valvobex.wallpaper.misc.util;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.m0_2;

import scheduling.IoScheduler;

/**
 * Singleton scope. p() always returns the same IoScheduler instance.
 */
public final class AppCoroutineScope implements c0_2 {
    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();
    public static final IoScheduler context = m0_2.b;

    @Override
    public kotlin.coroutines.i_2 p() {
        return context;
    }
}
