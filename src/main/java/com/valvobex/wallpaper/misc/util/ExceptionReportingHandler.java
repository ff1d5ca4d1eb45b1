/*
 * Coroutine exception handler that passes every uncaught coroutine exception to
 * CrashReporter.recordException and returns without rethrowing.
 */
package com.valvobex.wallpaper.misc.util;

import com.valvobex.wallpaper.misc.report.CrashReporter;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionReportingHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public static final ExceptionReportingHandler INSTANCE = new ExceptionReportingHandler();

    public ExceptionReportingHandler() {
        // Keyed by CoroutineExceptionHandler.Key, so adding INSTANCE to a coroutine context makes
        // it that context's handler for uncaught exceptions.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(kotlin.coroutines.CoroutineContext context, Throwable exception) {
        com.android.billingclient.api.y_2.r(context, "context");
        com.android.billingclient.api.y_2.r(exception, "exception");
        CrashReporter.recordException(exception);
    }
}
