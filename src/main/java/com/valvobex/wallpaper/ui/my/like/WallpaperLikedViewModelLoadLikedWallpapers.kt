/*
 * Loads the liked wallpapers and the viewing history. It copies each matching history entry's
 * state onto the liked item with the same key, then may insert one cached native ad and publishes
 * the list. A failed or empty liked list fires the error event and skips the rest.
 */
package com.valvobex.wallpaper.ui.my.like

import ads.AdRegistry
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.activity.OneShotEvent

internal suspend fun WallpaperLikedViewModel.loadLikedWallpapers() {
    _loadingState.value = true
    val likedResponse = wallpapersRepository.getLikedWallpapers()
    // Both fetches run one after the other, and history is fetched even when the liked fetch
    // fails.
    val historyResponse = wallpapersRepository.getWallpapersHistory()
    val wallpapers = (likedResponse as? Result.Success)?.data?.wallpapers
    if (wallpapers.isNullOrEmpty()) {
        _loadingState.value = false
        _errorEvent.value = OneShotEvent(Unit)
        return
    }
    // Copy the saved state of matching history entries onto the liked wallpapers
    if (historyResponse is Result.Success) {
        val history = historyResponse.data.wallpapers
        if (!history.isNullOrEmpty()) {
            // Each liked item scans the whole history, the first entry with the same key wins, and
            // the item's state is changed in place.
            wallpapers.forEach { item->
                history.firstOrNull { data->
                    data.key == item.key
                }?.let {
                    item.state.set(it.state)
                }
            }
        }
    }
    val resultList = mutableListOf<FeedItem>()
    resultList.addAll(wallpapers)
    if (!SubscriptionState.hasRemoveAds()) {
        val item =
            AdRegistry.items.firstOrNull { adItem ->
                adItem.oid == "my_native"
            }
        // Only a NativeAd is handled here; any other ad type takes the else branch.
        val nativeAd = item?.cache?.ad
        if (nativeAd is NativeAd) {
            resultList.add(com.bumptech.glide.g_2.r(resultList), NativeItem(nativeAd))
        } else {
            // Despite its name, emptyEvent fires here when no NativeAd is available, and the list
            // is still published.
            _emptyEvent.value = OneShotEvent(Unit)
        }
    }
    _loadingState.value = false
    _likedResult.value = Pair(resultList, true)
}
