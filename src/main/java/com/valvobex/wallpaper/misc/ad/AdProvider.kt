package com.valvobex.wallpaper.misc.ad

import android.content.Context
import com.google.android.gms.ads.MobileAds
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Starts Google Mobile Ads and, once it reports ready, opens AdGate: consent needs no form here.
 * Remove-ads is not folded in here: the splash and every slot check SubscriptionState.hasRemoveAds()
 * themselves, and the splash needs an open gate to reach its remove-ads path.
 */
object AdProvider {

    suspend fun initialize(context: Context) {
        suspendCoroutine { continuation ->
            MobileAds.initialize(context) {
                AdGate.adsInitialized = true
                AdGate.consentGiven = true
                AdGate.notSubscribed = true
                AdGate.adAllowedFlow.value = AdGate.isAdAllowed()
                continuation.resume(Unit)
            }
        }
    }
}
