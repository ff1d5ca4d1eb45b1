package com.valvobex.wallpaper.misc.ad;

import android.app.Activity;

import com.android.billingclient.api.y_2;

import adcore.AdItem;
import adlistener.BaseAdListener;
import ads.AdRegistry;

import java.util.Iterator;

/**
 * Wraps one registry key, placementId, and routes listener registration, load-state checks and
 * loading through AdRegistry by that key. The show and load methods look up the first registered
 * AdItem with that oid and return what its load call returns. They return false when no such item
 * exists.
 */
public abstract class AdPlacement {

    public final String placementId;

    public AdPlacement(String str) {
        this.placementId = str;
    }

    public final void addListener(BaseAdListener baseAdListener) {
        y_2.r(baseAdListener, "adListener");
        String str = this.placementId;
        AdRegistry.register(str, baseAdListener);
    }

    public final boolean isLoaded() {
        String str = this.placementId;
        return AdRegistry.isLoaded(str);
    }

    public boolean show(Activity activity) {
        y_2.r(activity, "activity");
        // When the gate refuses, for example with consent not given, the method returns false
        // before the registry is searched.
        if (!AdGate.isAdAllowed()) return false;
        AdRegistry registry = AdRegistry.INSTANCE;
        String str = this.placementId;
        y_2.r(str, "oid");
        Iterator it = AdRegistry.items.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (y_2.g(((AdItem) found).getOid(), str)) break;
        }
        AdItem item = (AdItem) found;
        if (item != null) {
            // show passes on the item's load result rather than a separate display step.
            return item.load(activity);
        }
        return false;
    }

    /**
     * Works the same as show but skips the AdGate check, so it can prepare ads while they are not
     * yet allowed.
     */
    public final boolean load(Activity activity) {
        AdRegistry registry = AdRegistry.INSTANCE;
        String str = this.placementId;
        y_2.r(str, "oid");
        Iterator it = AdRegistry.items.iterator();
        Object found;
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (y_2.g(((AdItem) found).getOid(), str)) break;
        }
        AdItem item = (AdItem) found;
        return item != null && item.load(activity);
    }

    /**
     * Removes every listener of this placement.
     */
    public final void clearListeners() {
        // Every matching item is visited, not only the first.
        for (AdItem item : AdRegistry.items) {
            if (y_2.g(item.getOid(), placementId)) item.removeAdLoadListeners();
        }
    }
}
