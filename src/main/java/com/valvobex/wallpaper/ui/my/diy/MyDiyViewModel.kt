package com.valvobex.wallpaper.ui.my.diy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.FeedItem
import kotlinx.coroutines.launch

/**
 * The "DIY" page of my wallpapers: the user's saved DIY wallpapers (see loadDiyList), with one
 * "my_native" ad entry before the last item unless ads are removed.
 */
class MyDiyViewModel : ViewModel() {

    val loading = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loading

    val emptyEvent = MutableLiveData<OneShotEvent<Unit>>()
    val emptyState: LiveData<OneShotEvent<Unit>> = emptyEvent

    /** The list and whether it is a fresh load (true) or a repost after an ad was inserted (false). */
    val mutableItemsState = MutableLiveData<Pair<MutableList<FeedItem>, Boolean>>()
    val diyResult = mutableItemsState
    val itemsState: LiveData<Pair<MutableList<FeedItem>, Boolean>> = mutableItemsState

    // Raised when the list is published without an ad because none was loaded yet.
    val errorEvent = MutableLiveData<OneShotEvent<Unit>>()
    val showAdEvent: LiveData<OneShotEvent<Unit>> = errorEvent

    fun getDiyList() {
        viewModelScope.launch { loadDiyList() }
    }
}
