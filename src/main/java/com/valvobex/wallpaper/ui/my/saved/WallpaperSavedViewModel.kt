/*
 * Builds the saved-wallpaper list from the repository's history and exposes it through LiveData.
 * getSavedWallpaper does the work in viewModelScope and brackets it with the loading flag. It ends
 * in one of two ways: an empty event when there is no history, or the list posted to
 * wallpaperList. A native ad from the registry's cache may be inserted before posting, unless the
 * subscription removes ads.
 */
package com.valvobex.wallpaper.ui.my.saved

import ads.AdRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import app.ads.model.MaxNativeAdHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.History
import com.valvobex.wallpaper.data.model.LikedWallpaper
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.launch

class WallpaperSavedViewModel(
    private val repository: WallpapersRepository,
) : ViewModel() {
    private val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading
    private val emptyEvent = MutableLiveData<OneShotEvent<Unit>>()
    val showEmpty: LiveData<OneShotEvent<Unit>> = emptyEvent
    // The saved list and whether it is a fresh load (true) or a repost after an ad was inserted.
    val mutableWallpaperList = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    private val wallpapers = mutableWallpaperList
    val wallpaperList: LiveData<Pair<MutableList<FeedItem>, Boolean>> = mutableWallpaperList
    // Raised when the list is posted without an ad because none was loaded yet.
    private val adErrorEvent = MutableLiveData<OneShotEvent<Unit>>()
    val loadNativeAd: LiveData<OneShotEvent<Unit>> = adErrorEvent

    fun getSavedWallpaper() {
        viewModelScope.launch {
            loading.value = true

            // A failed result becomes null through the safe cast, so a repository error is handled
            // the same way as an empty history.
            val wallpaperHistory = (repository.getWallpapersHistory() as? Result.Success<History>)?.data
            val historyWallpapers = wallpaperHistory?.wallpapers

            // Loading is cleared before returning so the indicator does not stay on; wallpaperList
            // is not posted in this case.
            if (historyWallpapers.isNullOrEmpty()) {
                loading.value = false
                emptyEvent.value = OneShotEvent(Unit)
                return@launch
            }

            // Update liked state for all wallpapers
            val likedWallpapers =
                (repository.getLikedWallpapers() as? Result.Success<LikedWallpaper>)?.data
            val likedSourceList = likedWallpapers?.wallpapers
            // If the liked lookup fails or is empty, history items keep their current state.
            if (!likedSourceList.isNullOrEmpty()) {
                // Each history item syncs to the first liked item with an equal key; items with no
                // match are left untouched.
                historyWallpapers.forEach { history ->
                    likedSourceList
                        .firstOrNull {
                            it.key == history.key
                        }?.let {
                            history.state.syncLikeState(it.state)
                        }
                }
            }

            val list = mutableListOf<FeedItem>()
            list.addAll(historyWallpapers)

            // With ads removed, no ad is inserted and no ad-error event is raised.
            if (!SubscriptionState.hasRemoveAds()) {
                // A missing "my_native" entry or an empty cache yields null, which falls to the
                // else branch.
                val nativeAd = AdRegistry.items.firstOrNull { it.oid == "my_native" }
                    ?.cache?.getAd()
                when (nativeAd) {
                    is NativeAd -> {
                        // Insertion at lastIndex puts the ad before the final wallpaper: with
                        // three wallpapers lastIndex is 2, so the ad takes index 2 and the last
                        // wallpaper moves to 3; with one wallpaper the ad goes first.
                        list.add(list.lastIndex, NativeItem(nativeAd))
                    }
                    is MaxNativeAdHolder -> {
                        list.add(list.lastIndex, MaxNativeItem(nativeAd))
                    }
                    else -> {
                        adErrorEvent.value = OneShotEvent(Unit)
                    }
                }
            }

            // The true flag marks this post as a fresh load.
            loading.value = false
            wallpapers.value = list to true
        }
    }

}
