// Stand-in for AppLovin MAX (not served): told of ad revenue; the stand-in ads earn none.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
