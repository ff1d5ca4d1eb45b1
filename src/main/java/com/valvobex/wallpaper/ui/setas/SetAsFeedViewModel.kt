package com.valvobex.wallpaper.ui.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SetAsFeedViewModel(
    app: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(app) {

    companion object{
        /**
         * Evaluated once, when the companion is first touched, and then reused for every feed list
         * built in the process.
         */
        val isGlSupported : Boolean = b0_2.g(WallpaperApplication.instance.let { NetworkUtils.getInfo() })
    }
    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> = mutableLoadingState

    private val mutableHistoryItems = MutableLiveData<List<FeedItem>>()
    val historyItems: MutableLiveData<List<FeedItem>> = mutableHistoryItems

    private val mutableFeedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: MutableLiveData<List<FeedItem>> = mutableFeedItems

    val pendingItems: ArrayList<FeedItem> = arrayListOf()
    val likedStatus = MutableLiveData<Any?>()

    private val mutableActionState = MutableLiveData<Any?>()
    val actionState: MutableLiveData<Any?> = mutableActionState

    var nextOffset = 0

    private var isLoadingMore = false
    init {
        // The header is always the first entry, so positions passed to updateFeedItem count it as
        // index 0.
        feedItems.value = arrayListOf<FeedItem>(HeaderItem.instance)
        viewModelScope.launch {
            loadInitialFeed(this@SetAsFeedViewModel)
        }
    }

    override fun onCleared() {
        isLoadingMore = false
    }
    suspend fun loadNewFeedItems(
        scope: CoroutineScope,
        offset: Int
    ): List<FeedItem> {
        // The three requests start together in the caller's scope; awaiting history first does not
        // serialise them. A failure in any of them is rethrown by its await.
        val deferredRequest = scope.async {
            repository.loadNewFeedItems(offset)
        }
        val deferredHistory = scope.async {
            repository.loadRecentSetHistory()
        }
        val deferredLiked = scope.async {
            repository.loadLikedWallpapers()
        }
        val history = deferredHistory.await()
        val result = deferredRequest.await()
        val liked = deferredLiked.await()
        if (result is Result.Success) {
            // A missing offset is stored as -1. A failed result leaves nextOffset unchanged.
            nextOffset = result.data.offset ?: -1
            return result.data.sections
                ?.generateDisposeAfterFeedItemList(
                    history,
                    liked,
                    isGlSupported
                )
                ?: emptyList()
        }
        return emptyList()
    }
    fun updateFeedItem(position: Int, item: FeedItem) {
        val list = mutableFeedItems.value ?: return
        if (position < 0 || position >= list.size) return

        // Copies rather than editing in place, so LiveData is handed a new list instance. No
        // value, or a position outside 0 until size, is ignored.
        val newList = ArrayList(list)
        newList[position] = item
        mutableFeedItems.value = newList
    }
}
