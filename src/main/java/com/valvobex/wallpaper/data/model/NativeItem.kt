package com.valvobex.wallpaper.data.model

import com.google.android.gms.ads.nativead.NativeAd

/** A loaded AdMob native ad placed in a feed list. */
data class NativeItem(val nativeAd: NativeAd) : FeedItem
