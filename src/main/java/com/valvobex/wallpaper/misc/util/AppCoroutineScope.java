/*
 * Process-wide coroutine scope whose context holds only the IO dispatcher and no Job. Work
 * launched here is tied to no screen and has no parent that could cancel it as a group.
 */
package com.valvobex.wallpaper.misc.util;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;


public final class AppCoroutineScope implements CoroutineScope {
    public static final AppCoroutineScope INSTANCE = new AppCoroutineScope();
    // The same scope under the name the Kotlin callers use.
    public static final AppCoroutineScope instance = INSTANCE;
    public static final CoroutineDispatcher context = Dispatchers.getIO();

    @Override
    public kotlin.coroutines.CoroutineContext getCoroutineContext() {
        return context;
    }
}
