/*
 * Reacts to a finished native ad load by putting the ad either into the liked-wallpaper list or
 * into a given container. With a null parent it reads the fragment's current liked result and
 * inserts the cached "my_native" ad only when the list holds no ad item yet. With a parent it
 * attaches the ad through MyNativeSlot once the fragment's view lifecycle exists.
 */
package com.valvobex.wallpaper.ui.my.like

import android.view.ViewGroup
import app.ads.model.MaxNativeAdHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.misc.ad.MyNativeSlot
import ads.AdRegistry
import adlistener.BaseAdListener

class NativeAdLoadedAction(private val parent: ViewGroup?, private val fragment: WallpaperLikedFragment) :
    BaseAdListener() {
    override fun onAdLoaded(oid: String) {
        if (parent == null) {
            fragment.likedViewModel._likedResult.value?.let {
                val feeds = it.first.toMutableList()
                val size = feeds.filterIsInstance<NativeItem>().size +
                        feeds.filterIsInstance<MaxNativeItem>().size
                // Insert the loaded native ad before the last item when the list holds no ad yet
                if (size < 1) {
                    val ad = AdRegistry.items.find { it.oid == "my_native" }?.cache?.ad
                    // The ad type chooses the list item type, and any other value adds nothing.
                    when (ad) {
                        is NativeAd -> feeds.add(feeds.lastIndex, NativeItem(ad))
                        is MaxNativeAdHolder -> feeds.add(feeds.lastIndex, MaxNativeItem(ad))
                    }
                    // The false flag stops the fragment's observer from logging the liked show
                    // event for this ad-only change.
                    fragment.likedViewModel._likedResult.value = Pair(feeds, false)
                    return
                }
            }
        } else {
            fragment.viewLifecycleOwnerLiveData.value?.let {
                MyNativeSlot.INSTANCE.attachNativeAd(parent, it.lifecycle)
            }
        }
    }
}
