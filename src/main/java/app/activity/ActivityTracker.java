/*
 * Keeps a process-wide list of live activities and a weak reference to the resumed one, both
 * updated by the lifecycle callbacks, and reports whether any tracked activity's class name
 * contains one of several ad-network substrings.
 */
package app.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.android.billingclient.api.y_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.text.StringsKt;

public abstract class ActivityTracker {
    /**
     * Holds strong references: onActivityCreated adds each activity and onActivityDestroyed
     * removes it, so the list reflects activities that are created but not yet destroyed.
     */
    public static final ArrayList activities = new ArrayList();

    public static WeakReference currentActivityRef = null;

    /**
     * Returns true at the first tracked activity whose class name contains any listed substring,
     * case-sensitively since ignoreCase is false; an empty list or empty names give false, and a
     * name ending in AdActivity gives true.
     */
    public static boolean hasAdActivity() {
        boolean z = false;
        Iterator it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            String className = ((Activity) activity).getComponentName().getClassName();
            y_2.q(className, "getClassName(...)");
            if (!TextUtils.isEmpty(className)) {
                if (!StringsKt.contains(className, "AdActivity", false) && !StringsKt.contains(className, "applovin", false) && !StringsKt.contains(className, "vungle", false) && !StringsKt.contains(className, "mbridge", false) && !StringsKt.contains(className, "unity", false) && !StringsKt.contains(className, "facebook", false) && !StringsKt.contains(className, "ironsource", false) && !StringsKt.contains(className, "chartboost", false)) {
                    continue;
                }
                z = true;
                break;
            }
        }
        return z;
    }
}
