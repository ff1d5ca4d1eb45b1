package com.valvobex.wallpaper.misc.util;

import com.valvobex.wallpaper.misc.report.CrashReporter;

import kotlinx.coroutines.y_2;
import kotlinx.coroutines.z_2;

/**
 * Singleton coroutine exception handler. It sends every exception to CrashReporter and does
 * nothing with the context.
 */
public final class ExceptionReportingHandler extends kotlin.coroutines.a implements z_2 {
    public static final ExceptionReportingHandler INSTANCE = new ExceptionReportingHandler();

    public ExceptionReportingHandler() {
        super(y_2.a);
    }

    @Override
    public void handleException(kotlin.coroutines.i_2 context, Throwable exception) {
        com.android.billingclient.api.y_2.r(context, "context");
        com.android.billingclient.api.y_2.r(exception, "exception");
        CrashReporter.recordException(exception);
    }
}
