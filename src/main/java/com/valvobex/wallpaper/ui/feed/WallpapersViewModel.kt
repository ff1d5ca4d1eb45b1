/*
 * Loads a wallpaper feed page by page for one page key and exposes it and its UI state through
 * LiveData. loadIfShould runs on creation and on each retry event and fills the list only while it
 * is empty. loadMore appends later pages in place of the loading-more row. Both go through
 * loadNewFeedItems, which fetches remote, history and liked data together and advances the shared
 * offset. onCleared detaches the retry observer and destroys any native ads still in the list.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import app.activity.OneTimeObserver

import com.bumptech.glide.load.resource.bitmap.b0_2
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.SectionItem
import com.valvobex.wallpaper.data.model.ThemeItem
import com.valvobex.wallpaper.data.model.ThemeTitleItem
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.append
import com.valvobex.wallpaper.data.model.generateDisposeAfterFeedItemList
import com.valvobex.wallpaper.data.model.generateMixWallpaperList
import com.valvobex.wallpaper.data.model.updateStateFromHistory
import com.valvobex.wallpaper.data.model.updateStateFromLiked
import com.valvobex.wallpaper.data.source.WallpapersRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class WallpapersViewModel(
    private val page: String,
    val wallpapersRepository: WallpapersRepository
) : ViewModel() {
    /**
     * The list the UI renders; each change assigns a new list so observers are notified.
     */
    val feedItems = MutableLiveData<List<FeedItem>>()
    val feedItemsLiveData: LiveData<List<FeedItem>> = feedItems
    val feedItemsBuffer: MutableList<FeedItem> = ArrayList()

    val loadingState = MutableLiveData<Boolean>()
    val loadingStateLiveData: LiveData<Boolean> = loadingState

    val refreshState = MutableLiveData<Any?>()

    private val sectionState = MutableLiveData<Boolean>()
    val sectionStateLiveData: LiveData<Boolean> = sectionState

    private val historyState = MutableLiveData<Any?>()
    val historyStateLiveData: LiveData<Any?> = historyState

    private val likedState = MutableLiveData<Any?>()
    val likedStateLiveData: LiveData<Any?> = likedState

    private val remoteState = MutableLiveData<Any?>()
    val remoteStateLiveData: LiveData<Any?> = remoteState

    @JvmField val bannerState = MutableLiveData<Any?>()
    val bannerStateLiveData: LiveData<Any?> = bannerState

    @JvmField val toastState = MutableLiveData<Any?>()
    val toastStateLiveData: LiveData<Any?> = toastState

    @JvmField val dialogState = MutableLiveData<Any?>()
    val dialogStateLiveData: LiveData<Any?> = dialogState

    @JvmField val scrollState = MutableLiveData<Any?>()
    val scrollStateLiveData: LiveData<Any?> = scrollState

    /**
     * Next remote offset; loadNewFeedItems sets it from the response and uses -1 when the response
     * has none.
     */
    var offset: Int = 0
    var themeWallpapers: ArrayList<ThemeWallpaper>? = null

    var loading = false

    // The names the feed fragment, its list and its binding use.
    val wallpaperItems: LiveData<List<FeedItem>> = feedItems
    /**
     * The same object as sectionState, so the error row follows the empty-first-load flag set in
     * loadIfShould.
     */
    val showErrorLiveData: MutableLiveData<Boolean> = sectionState
    val retryEventLiveData = MutableLiveData<OneShotEvent<Unit>>()
    /**
     * A retry only reloads when the feed is still empty, because loadIfShould returns early
     * otherwise.
     */
    private val retryObserver = OneTimeObserver<Unit> { loadIfShould() }
    val openDetailEvent = MutableLiveData<Wallpaper>()
    val scrollToTopEvent = MutableLiveData<Unit>()
    val nativeAdLoadedEvent = MutableLiveData<Unit>()
    val refreshListEvent = MutableLiveData<Unit>()
    val itemChangedEvent = MutableLiveData<Int>()
    val adsRemovedEvent = MutableLiveData<Unit>()

    init {
        // observeForever has no lifecycle owner, so the observer stays attached until onCleared
        // removes it.
        retryEventLiveData.observeForever(retryObserver)
        loadIfShould()
    }

    fun loadIfShould() {
        val data = feedItems.value
        if (!data.isNullOrEmpty()) {
            return
        }

        loadingState.value = true
        viewModelScope.launch {
            val feedItems1 = loadNewFeedItems(this)
            if (feedItems1.isNotEmpty()) {
                feedItems.value = feedItems1
            }
            // An empty first load shows the error row; its retry posts retryEventLiveData.
            sectionState.value = feedItems1.isEmpty()
            loadingState.value = false
        }
    }

    /** Appends the next page in place of the loading-more row, then ends the refresh. */
    suspend fun loadMore() {
        val nextPage = coroutineScope { loadNewFeedItems(this) }
        // Drops the loading-more row even when the next page is empty, so a failed page still
        // clears the spinner row.
        val list = feedItems.value.orEmpty().minus(FeedLoadingMore).toMutableList()
        if (nextPage.isNotEmpty()) {
            list.append(nextPage)
        }
        feedItems.value = list
        refreshState.value = false
    }

    private suspend fun loadNewFeedItems(coroutineScope: CoroutineScope): List<FeedItem> {
        val remoteRequest = if (page == "home") {
            coroutineScope.async { wallpapersRepository.getMixResources(page, offset, PAGE_SIZE) }
        } else {
            coroutineScope.async { wallpapersRepository.getWallpapers(page, offset, PAGE_SIZE) }
        }
        // The three requests run at once; awaiting them in any order only waits for the slowest.
        val historyTask = coroutineScope.async { wallpapersRepository.getWallpapersHistory() }
        val likedTask = coroutineScope.async { wallpapersRepository.getLikedWallpapers() }
        val historyRes = historyTask.await()
        val crawlRes = remoteRequest.await()
        val likedRes = likedTask.await()
        // A non-Success remote result returns an empty list and leaves offset unchanged, so the
        // same page is asked for again next time.
        return when (crawlRes) {
            is Result.Success -> {
                val works = crawlRes.data
                offset = works.offset ?: -1
                if (page == "home") {
                    val mixList = works.sections?.flatMap { it.items }?.let { items -> generateMixWallpaperList(
                        items,
                        historyRes,
                        likedRes,
                        nativeAdEnabled
                    ) } ?: return emptyList()
                    // The theme layout is built only when the returned offset lies in 1..30; -1
                    // and larger offsets keep the mixed list as it is.
                    if (offset in 1..30) {
                        // Theme wallpapers go to their own row; the rest follows the theme header
                        val (themes, others) = mixList.partition { it is ThemeWallpaper }
                        themeWallpapers = ArrayList<ThemeWallpaper>().apply {
                            addAll(themes.filterIsInstance<ThemeWallpaper>())
                        }
                        val after = others.toMutableList()
                        // The three header rows take indices 0, 1 and 2, ahead of every non-theme
                        // item.
                        after.add(0, ThemeTitleItem.INSTANCE)
                        after.add(1, ThemeItem.INSTANCE)
                        after.add(2, SectionItem("", "TikTok Hot Search \uD83D\uDD0D", 1, 0))
                        // With 20 items after the headers, the placeholder goes to index 12 and
                        // the list grows to 21; a list of exactly 12 gets none.
                        if (after.size > 12) {
                            after.add(12, NativeItemPlaceholder)
                        }
                        after
                    } else {
                        mixList
                    }
                } else {
                    works.sections?.let { sections -> generateDisposeAfterFeedItemList(
                        sections,
                        historyRes,
                        likedRes,
                        nativeAdEnabled
                    ) } ?: emptyList()
                }
            }
            else -> return emptyList()
        }
    }

    override fun onCleared() {
        retryEventLiveData.removeObserver(retryObserver)
        // The local name shadows the property; an empty or never-loaded feed has no ads to
        // destroy.
        val feedItems = feedItems.value ?: return
        feedItems.forEach { feedItem ->
            when (feedItem) {
                is NativeItem -> feedItem.nativeAd.destroy()
                is MaxNativeItem -> feedItem.nativeAd.destroy()
            }
        }
    }

    fun replaceItem(pos: Int, item: FeedItem) {
        val currentFeedItems = feedItems.value ?: return
        // A position outside the current list is ignored rather than thrown on.
        if (pos >= 0 && pos < currentFeedItems.size) {
            // Copies the list so that the assignment below hands observers a new instance.
            val editableList = ArrayList(currentFeedItems)
            editableList[pos] = item
            feedItems.value = editableList
        }
    }

    companion object {
        /**
         * Companion initializers run in declaration order, so this runs before nativeAdEnabled is
         * computed.
         */
        init {
            WallpaperApplication.instance
        }

        /**
         * Evaluated once per process and passed to both list generators.
         */
        private val nativeAdEnabled = b0_2.g(NetworkUtils.getInfo())

        private const val PAGE_SIZE = 30
    }
}

/**
 * Re-reads history and liked wallpapers into the loaded feed (after the user returns from a
 * detail page), then asks the list to redraw.
 */
internal suspend fun refreshWallpaperState(viewModel: WallpapersViewModel) {
    // Does nothing before the first successful load; history and liked are read one after the
    // other.
    val items = viewModel.feedItems.value ?: return
    val history = viewModel.wallpapersRepository.getWallpapersHistory()
    val liked = viewModel.wallpapersRepository.getLikedWallpapers()
    // A failed read skips its update, so that state stays as last loaded.
    if (history is Result.Success) {
        items.updateStateFromHistory(history.data)
    }
    if (liked is Result.Success) {
        items.updateStateFromLiked(liked.data)
    }
    // The update calls work on the current list and do not assign feedItems, so this event is what
    // tells the list to redraw.
    viewModel.refreshListEvent.value = Unit
}
