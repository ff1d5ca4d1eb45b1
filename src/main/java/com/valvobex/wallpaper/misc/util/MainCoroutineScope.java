package com.valvobex.wallpaper.misc.util;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.internal.p_2;
import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.q1_2;

import scheduling.BackgroundScheduler;

/**
 * Singleton scope. p() always returns the one context set in the static block.
 */
public final class MainCoroutineScope implements c0_2 {
    public static final MainCoroutineScope INSTANCE = new MainCoroutineScope();
    public static final q1_2 context;

    static {
        BackgroundScheduler defaultScheduler = m0_2.a;
        context = p_2.a;
    }

    @Override
    public kotlin.coroutines.i_2 p() {
        return context;
    }
}
