package app.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.y_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.s_2;

public abstract class ActivityTracker {
    /**
     * Strong references to every created activity, added on create and removed on destroy by
     * AppLifecycleCallbacks.
     */
    public static final ArrayList activities = new ArrayList();

    /**
     * Weakly holds the last resumed activity; after a pause it holds an empty reference instead of
     * null.
     */
    public static WeakReference currentActivityRef = null;

    /**
     * Stops at the first tracked activity whose class name matches any listed marker through
     * s_2.q0. Empty names are skipped, and an empty list gives false.
     */
    public static boolean hasAdActivity() {
        boolean z = false;
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            String className = ((Activity) activity).getComponentName().getClassName();
            y_2.q(className, "getClassName(...)");
            if (!TextUtils.isEmpty(className)) {
                if (!s_2.q0(className, "AdActivity", false) && !s_2.q0(className, "applovin", false) && !s_2.q0(className, "vungle", false) && !s_2.q0(className, "mbridge", false) && !s_2.q0(className, "unity", false) && !s_2.q0(className, "facebook", false) && !s_2.q0(className, "ironsource", false) && !s_2.q0(className, "chartboost", false)) {
                    continue;
                }
                z = true;
                break;
            }
        }
        return z;
    }
}
