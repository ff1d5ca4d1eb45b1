/*
 * Table indexed by Lifecycle.Event ordinal: stop maps to 1, destroy to 2, resume to 3, create to 4
 * and any other event to 0. Each store is wrapped in a NoSuchFieldError catch, so a missing enum
 * constant leaves its slot at 0 instead of failing class loading.
 */
package com.valvobex.wallpaper.ui.coins.lucky;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        try {
            mapping[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[Lifecycle.Event.ON_CREATE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
