package com.valvobex.ad.loader;

import java.util.Comparator;

/**
 * Orders a placement's cached ads. PRIORITY: highest priority first, then oldest. POSITION:
 * oldest first, so ads are used before they expire. DESC: newest first.
 */
public final class AdModelComparator implements Comparator<AdModel> {

    public static final int PRIORITY = 0;
    public static final int POSITION = 1;
    public static final int DESC = 2;

    public final int mode;

    public AdModelComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(AdModel a, AdModel b) {
        switch (mode) {
            case PRIORITY: {
                int byPriority = Integer.compare(b.adId.priority, a.adId.priority);
                return byPriority != 0 ? byPriority : Long.compare(a.loadTime, b.loadTime);
            }
            case POSITION:
                return Long.compare(a.loadTime, b.loadTime);
            default:
                return Long.compare(b.loadTime, a.loadTime);
        }
    }
}
