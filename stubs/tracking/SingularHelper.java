// Stand-in for the Singular attribution SDK's entry (com.singular.sdk.Singular, not served): w3.a.d (init) sets instance.
package tracking;

import android.util.Log;

import com.singular.sdk.internal.h0_2;

public final class SingularHelper {
    public static h0_2 instance;

    private SingularHelper() {
    }

    public static boolean isInitialized() {
        return instance != null;
    }

    public static void logException(Throwable e) {
        Log.e("Singular", "exception", e);
    }
}
