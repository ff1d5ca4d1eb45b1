// Stand-in for AppLovin MAX (not served): the assets of a native ad; the stand-in ads carry none.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
