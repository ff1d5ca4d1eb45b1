/*
 * Process-wide coroutine scope bound to the main dispatcher, so work launched from it runs on the
 * main thread; its context has no Job and no exception handler.
 */
package com.valvobex.wallpaper.misc.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;


public final class MainCoroutineScope implements CoroutineScope {
    public static final MainCoroutineScope INSTANCE = new MainCoroutineScope();
    public static final MainCoroutineDispatcher context;

    static {
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Set once in the static initializer, when the class is first used.
        context = Dispatchers.getMain();
    }

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }
}
