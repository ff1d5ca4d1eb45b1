// Obfuscated name for androidx.core.content.ContextCompat as merged by R8: a_4 = its static lock object, d(context) = getMainExecutor(context).
package androidx.core.app;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.concurrent.Executor;

public final class i_2 {
    public static final Object a_4 = new Object();

    private i_2() {
    }

    public static Executor d(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
