package com.valvobex.wallpaper.ui.my.diy

import ads.AdRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import app.ads.model.MaxNativeAdHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.ui.diy.resource.DiyResourceImpl
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.launch

/**
 * The "DIY" page of my wallpapers: the user's saved DIY wallpapers, with one "my_native" ad entry
 * before the last item unless ads are removed.
 */
class MyDiyViewModel : ViewModel() {

    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = mutableLoadingState

    private val mutableEmptyState = MutableLiveData<OneShotEvent<Unit>>()
    val emptyState: LiveData<OneShotEvent<Unit>> = mutableEmptyState

    /** The list and whether it is a fresh load (true) or a repost after an ad was inserted (false). */
    val mutableItemsState = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val itemsState: LiveData<Pair<MutableList<FeedItem>, Boolean>> = mutableItemsState

    // Raised when the list is published without an ad because none was loaded yet.
    private val mutableShowAdEvent = MutableLiveData<OneShotEvent<Unit>>()
    val showAdEvent: LiveData<OneShotEvent<Unit>> = mutableShowAdEvent

    /**
     * An empty cache raises emptyState and publishes nothing.
     */
    fun getDiyList() {
        viewModelScope.launch {
            mutableLoadingState.value = true
            val diyList = DiyResourceImpl().getCacheDiyList()
            if (diyList.isEmpty()) {
                mutableLoadingState.value = false
                mutableEmptyState.value = OneShotEvent(Unit)
                return@launch
            }
            val items = mutableListOf<FeedItem>()
            items.addAll(diyList)
            if (!SubscriptionState.hasRemoveAds()) {
                when (val ad = AdRegistry.items.firstOrNull { it.oid == "my_native" }?.cache?.ad) {
                    is NativeAd -> items.add(items.lastIndex, NativeItem(ad))
                    is MaxNativeAdHolder -> items.add(items.lastIndex, MaxNativeItem(ad))
                    else -> mutableShowAdEvent.value = OneShotEvent(Unit)
                }
            }
            mutableLoadingState.value = false
            mutableItemsState.value = Pair(items, true)
        }
    }
}
