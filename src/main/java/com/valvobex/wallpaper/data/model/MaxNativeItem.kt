package com.valvobex.wallpaper.data.model

import app.ads.model.MaxNativeAdHolder

/** A loaded AppLovin MAX native ad placed in a feed list. */
data class MaxNativeItem(val nativeAd: MaxNativeAdHolder) : FeedItem
