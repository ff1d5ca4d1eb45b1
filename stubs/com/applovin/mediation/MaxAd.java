// Stand-in for AppLovin MAX (not served): a loaded ad.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
