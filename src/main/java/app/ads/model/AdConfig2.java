/*
 * Value holder pairing an ad position list with an ad share map. Two configs are equal when y_2.g
 * accepts both pairs of fields, and hashCode adds the map's hash to 31 times the list's hash.
 */
package app.ads.model;

import com.android.billingclient.api.y_2;

import java.util.List;
import java.util.Map;

public final class AdConfig2 {

    public final List adPositions;
    public final Map adShares;

    public AdConfig2(List adPositions, Map adShares) {
        y_2.r(adPositions, "adPositions");
        this.adPositions = adPositions;
        this.adShares = adShares;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AdConfig2)) return false;
        AdConfig2 otherConfig = (AdConfig2) other;
        if (!y_2.g(adPositions, otherConfig.adPositions)) return false;
        if (!y_2.g(adShares, otherConfig.adShares)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a list hash of 2 and a map hash of 5 give 5 + 2 * 31 = 67.
        return adShares.hashCode() + (adPositions.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "AdConfig(adPositions=" + adPositions + ", adShares=" + adShares + ")";
    }
}
