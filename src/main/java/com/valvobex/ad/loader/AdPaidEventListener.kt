/*
 * Forwards an ad's paid event to the nullable callback in o_2.c, adding the ad unit id and the
 * mediation adapter class name from the ad's response info. The type field picks the class
 * owner.ad is cast to: 0 interstitial, 1 rewarded, 2 rewarded interstitial, and any other value
 * app-open.
 */
package com.valvobex.ad.loader

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import app.internal.o_2

class AdPaidEventListener(val owner: AdModel, val type: Int): OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // type must match the runtime class of owner.ad, or the cast throws ClassCastException.
        when(type) {
            0 -> {
                val ad = (owner.ad as InterstitialAd)
                // When o_2.c is null, the event is dropped with nothing reported.
                o_2.c?.invoke(adValue, ad.adUnitId, ad.responseInfo.mediationAdapterClassName)
            }
            1 -> {
                val ad = (owner.ad as RewardedAd)
                o_2.c?.invoke(adValue, ad.adUnitId, ad.responseInfo.mediationAdapterClassName)
            }
            2 -> {
                val ad = (owner.ad as RewardedInterstitialAd)
                o_2.c?.invoke(adValue, ad.adUnitId, ad.responseInfo.mediationAdapterClassName)
            }
            else -> {
                val ad = (owner.ad as AppOpenAd)
                o_2.c?.invoke(adValue, ad.adUnitId, ad.responseInfo.mediationAdapterClassName)
            }
        }
    }
}
