// Stand-in for Firebase Crashlytics (not served): keys and non-fatal reports are only written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
        Log.d("FirebaseCrashlytics", "setCustomKey " + key + "=" + value);
    }

    public void recordException(Throwable throwable) {
        Log.d("FirebaseCrashlytics", "recordException", throwable);
    }
}
