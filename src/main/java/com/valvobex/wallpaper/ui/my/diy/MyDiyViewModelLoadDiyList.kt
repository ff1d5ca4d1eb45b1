/*
 * Loads the DIY resources into the view model's LiveData and may insert one cached native ad. It
 * sets loading to true, then fetches from DiyResourceRepository. An empty result fires emptyEvent
 * and stops. Otherwise the list is copied and, for users without ad removal, the "my_native"
 * registry entry supplies an ad, which is inserted at the index from g_2.r. The list is then
 * published through diyResult.
 */
package com.valvobex.wallpaper.ui.my.diy

import ads.AdRegistry
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceRepository
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.activity.OneShotEvent
import app.ads.model.MaxNativeAdHolder

internal suspend fun MyDiyViewModel.loadDiyList() {
    loading.value = true
    val diyList = DiyResourceRepository.loadResources()
    if (diyList.isEmpty()) {
        loading.value = false
        emptyEvent.value = OneShotEvent(Unit)
        return
    }
    val resultList = mutableListOf<FeedItem>()
    resultList.addAll(diyList)
    if (!SubscriptionState.hasRemoveAds()) {
        val item = AdRegistry.items.firstOrNull { data->
            data.oid == "my_native"
        }
        // The result is null when there is no registry entry, no cache or no ad.
        val nativeAd = item?.cache?.getAd()
        if (nativeAd is NativeAd) {
            // The index is computed from the list before the ad is inserted.
            resultList.add(com.bumptech.glide.g_2.r(resultList), NativeItem(nativeAd))
        } else if (nativeAd is MaxNativeAdHolder) {
            resultList.add(com.bumptech.glide.g_2.r(resultList), MaxNativeItem(nativeAd))
        } else {
            // errorEvent fires only when no usable ad is found, and the wallpaper list is still
            // published.
            errorEvent.value = OneShotEvent(Unit)
        }
    }
    loading.value = false
    diyResult.value = Pair(resultList, true)
}
