package com.valvobex.wallpaper.misc.ad

import android.view.View
import android.view.ViewGroup
import app.ads.model.MaxNativeAdHolder

/**
 * Puts a loaded MAX native ad view into adLayout as its only child and shows the layout.
 */
fun bindMaxNativeAd(nativeAd: MaxNativeAdHolder, adLayout: ViewGroup) {
    val adView = nativeAd.nativeAdView
    (adView.parent as? ViewGroup)?.removeView(adView)
    adLayout.removeAllViews()
    adLayout.addView(adView)
    adLayout.visibility = View.VISIBLE
}
