package com.valvobex.wallpaper.misc.report;

import android.os.Bundle;

import com.android.billingclient.api.y_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.valvobex.jbox2d.gl.NetworkUtils;

public abstract class AnalyticsReporter {
    /**
     * Created in the static block, so the app context must be available the first time this class
     * is used.
     */
    public static final FirebaseAnalytics firebaseAnalytics;

    static {
        FirebaseAnalytics firebaseAnalytics2 = FirebaseAnalytics.getInstance(NetworkUtils.getAppContext());
        y_2.q(firebaseAnalytics2, "getInstance(...)");
        firebaseAnalytics = firebaseAnalytics2;
    }

    public static void logEvent(Bundle bundle, String str, String str2) {
        // Built from str, "_" and str2. Firebase accepts event names of up to 40 letters, digits
        // and underscores.
        String eventName = str + "_" + str2;
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    // Same event as logEvent, under the name most screens call.
    public static void report(Bundle bundle, String str, String str2) {
        logEvent(bundle, str, str2);
    }

    // Event parameters naming a wallpaper and the page it was opened from.
    public static Bundle buildWallpaperParams(Bundle bundle, com.valvobex.wallpaper.data.model.Wallpaper wallpaper, String source) {
        return EventLogsKt.reportBundle(bundle, wallpaper, source);
    }
}
