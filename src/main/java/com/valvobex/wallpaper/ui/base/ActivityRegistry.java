/*
 * Keeps one shared static list of activities and finishes those of a given class on request.
 */
package com.valvobex.wallpaper.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ActivityRegistry {
    public static final ArrayList activities = new ArrayList();

    // Finishes every tracked activity of the given class that is not already finishing
    public static void finishActivities(Class cls) {
        ArrayList list = activities;
        if (list.isEmpty()) {
            return;
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Activity activity = (Activity) it.next();
            // Matching is by exact runtime class name, so a subclass of cls is left running.
            // Activities already finishing are skipped so finish() is not repeated, and nothing is
            // removed from the list here.
            if (cls.getName().equals(activity.getClass().getName()) && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
