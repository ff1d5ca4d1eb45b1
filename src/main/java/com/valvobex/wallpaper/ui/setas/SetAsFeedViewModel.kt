/*
 * Builds the list behind the set-as feed screen. init shows a header at once, then loads the first
 * page behind it. loadNewFeedItems fetches a page, the set history and the liked wallpapers in
 * parallel, and merges them with generateDisposeAfterFeedItemList. loadMore reuses
 * loadNewFeedItems at nextOffset, which every successful page load updates, so paging depends on
 * calls running one after another.
 */
package com.valvobex.wallpaper.ui.setas

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.Wallpaper
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SetAsFeedViewModel(
    app: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(app) {

    companion object{
        /**
         * Computed once, when the companion is first touched, and passed to every list build, so
         * it does not change for the life of the process.
         */
        val isGlSupported : Boolean = b0_2.g(WallpaperApplication.instance.let { NetworkUtils.getInfo() })
    }
    private val mutableLoadingState = MutableLiveData<Boolean>()
    val loadingState: MutableLiveData<Boolean> = mutableLoadingState

    private val mutableHistoryItems = MutableLiveData<List<FeedItem>>()
    val historyItems: MutableLiveData<List<FeedItem>> = mutableHistoryItems

    internal val mutableFeedItems = MutableLiveData<List<FeedItem>>()
    val feedItems: MutableLiveData<List<FeedItem>> = mutableFeedItems

    val pendingItems: ArrayList<FeedItem> = arrayListOf()
    val loadingMoreState = MutableLiveData<Any?>()

    private val mutableActionState = MutableLiveData<Any?>()
    val actionState: MutableLiveData<Any?> = mutableActionState

    /** A tapped wallpaper, to open in the detail screen. */
    val openDetailEvent = MutableLiveData<OneShotEvent<Wallpaper>>()
    /** A wallpaper to show in the preview dialog. */
    val previewEvent = MutableLiveData<OneShotEvent<Wallpaper>>()
    /** Posted once the first page is in the list, so the page native can be placed after the header. */
    val nativeAdEvent = MutableLiveData<Unit>()

    /**
     * Set only by a successful page load: a response offset of 20 makes the next loadMore request
     * 20, and a null offset stores -1.
     */
    var nextOffset = 0

    internal var isLoadingMore = false
    init {
        // The header is shown alone straight away, so the list is never empty while the first page
        // loads.
        feedItems.value = arrayListOf<FeedItem>(HeaderItem.INSTANCE)
        viewModelScope.launch {
            loadInitialFeed(this@SetAsFeedViewModel)
        }
    }

    /** First page: the header stays first and the offset-0 items follow; loadingState brackets the load. */
    private suspend fun loadInitialFeed(viewModel: SetAsFeedViewModel) {
        viewModel.loadingState.value = true
        // coroutineScope returns only after all three requests started by loadNewFeedItems have
        // finished.
        val items = coroutineScope { viewModel.loadNewFeedItems(this, 0) }
        // The list is replaced, not appended to, so the header stays the only item ahead of the
        // first page.
        viewModel.feedItems.value = arrayListOf<FeedItem>(HeaderItem.INSTANCE) + items
        viewModel.loadingState.value = false
        // Posted after loadingState turns false, so the list already holds the first page when
        // observers react.
        viewModel.nativeAdEvent.value = Unit
    }

    override fun onCleared() {
        isLoadingMore = false
    }
    /**
     * The three requests run concurrently in the caller's scope, and a page failure still waits
     * for history and liked before an empty list is returned.
     */
    suspend fun loadNewFeedItems(
        scope: CoroutineScope,
        offset: Int
    ): List<FeedItem> {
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
            // A failed result leaves nextOffset untouched, so the next loadMore retries the same
            // offset.
            nextOffset = result.data.offset ?: -1
            // Null sections give an empty list, as does a non-Success result.
            return result.data.sections
                ?.let { generateDisposeAfterFeedItemList(
                    it,
                    history,
                    liked,
                    isGlSupported
                ) }
                ?: emptyList()
        }
        return emptyList()
    }
    /** Appends the page at nextOffset in place of the loading-more row, then ends the load. */
    suspend fun loadMore() {
        val nextPage = coroutineScope { loadNewFeedItems(this, nextOffset) }
        // minus drops the first FeedLoadingMore entry, and a null list counts as empty, so the new
        // page takes the place of the loading row at the end.
        mutableFeedItems.value = mutableFeedItems.value.orEmpty().minus(FeedLoadingMore) + nextPage
        // Reset even when the page came back empty or failed, so the loading indicator always
        // ends.
        loadingMoreState.value = false
    }

    fun updateFeedItem(position: Int, item: FeedItem) {
        val list = mutableFeedItems.value ?: return
        if (position < 0 || position >= list.size) return

        // A copy is posted so observers receive a new list instance, and an out-of-range position
        // or a missing list leaves the feed unchanged.
        val newList = ArrayList(list)
        newList[position] = item
        mutableFeedItems.value = newList
    }
}
