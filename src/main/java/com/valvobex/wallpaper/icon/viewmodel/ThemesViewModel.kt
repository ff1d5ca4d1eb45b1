/*
 * Loads pages of the theme feed from the repository into LiveData for a themes screen. loadInitial
 * runs at construction and fills the list, and loadMore appends later pages. Both fetch through
 * loadNewFeedItems, which reads and advances the shared nextOffset cursor. While a page is
 * loading, initialLoading or loadingMore is true, and loadMore returns early if either flag is
 * set, so page requests do not overlap.
 */
package com.valvobex.wallpaper.icon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.apimodel.ApiSectionKt
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class ThemesViewModel(
    private val wallpapersRepository: WallpapersRepository,
) : ViewModel() {

    private val mutableFeedItems = MutableLiveData<List<Any>>()
    val feedItems: LiveData<List<Any>> = mutableFeedItems

    private val mutableInitialLoading: MutableLiveData<Boolean> = MutableLiveData()
    val initialLoading: LiveData<Boolean> = mutableInitialLoading

    val loadingMore: MutableLiveData<Boolean> = MutableLiveData()

    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    // Bound by the themes layout: shows the error row; its retry click clears it and posts retryEvent.
    val showError = MutableLiveData<Boolean>()
    val retryEvent = MutableLiveData<app.activity.OneShotEvent<Unit>>()
    // A tapped theme, posted by ThemeClickAction; the fragment opens its detail screen.
    val itemEvent = MutableLiveData<app.activity.OneShotEvent<com.valvobex.wallpaper.data.model.ThemeWallpaper>>()

    private val mutableEmptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = mutableEmptyState

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    /**
     * Offset of the next page to request. It starts at 0, and -1 means a successful reply carried
     * no offset, after which loadMore requests nothing more.
     */
    private var nextOffset: Int = 0
    // Page size of each themes request, as in the wallpaper feeds.
    private val pageSize = 30

    init {
        loadInitial()
    }


    /**
     * 加载新信息流
     */
    private suspend fun loadNewFeedItems(scope: CoroutineScope): List<Any> {
        // The request is awaited at once, so it runs as a sequential step of the caller's
        // coroutine.
        val requestResult = scope.async {
            wallpapersRepository.getThemes(nextOffset, pageSize)
        }.await()


        return if (requestResult is Result.Success) {
            val wallpapersResult = requestResult.data
            // A missing offset in a successful reply becomes -1, which ends paging. A failed
            // request leaves nextOffset unchanged, so the next loadMore asks for the same page
            // again.
            nextOffset = wallpapersResult.offset ?: -1
            // Null sections fall through to the trailing elvis and give an empty list, just like a
            // failed request.
            wallpapersResult.sections?.let { ApiSectionKt.toThemeItems(it) }
        } else {
            // error
            emptyList()
        } ?: emptyList()
    }

    /**
     * 加载初始化
     */
    fun loadInitial() {
        // Returns only when the list already holds items. A null list (never loaded) or an empty
        // list lets the load run again.
        if (feedItems.value?.isEmpty() == true.not()) {
            return
        }
        // 加载新的內容流
        mutableInitialLoading.value = true
        viewModelScope.launch {
            val newFeedItems = loadNewFeedItems(this)
            mutableFeedItems.value = newFeedItems
            mutableInitialLoading.value = false
        }
    }

    fun loadMore() {
        // No page is appended while the first page is still loading.
        if (mutableInitialLoading.value == true) {
            return
        }
        // Also skips when another page is in flight, or once nextOffset is -1.
        if (loadingMore.value == true || nextOffset == -1) {
            return
        }
        loadingMore.value = true
        feedItems.value?.let {
            if (it.isEmpty().not()) {
                // Adds the FeedLoadingMore marker as a footer row. On an empty list no marker is
                // added.
                mutableFeedItems.value = it.plus(FeedLoadingMore)
            }
        }
        // 加载新的內容流
        viewModelScope.launch {
            val newFeedItems = loadNewFeedItems(this)
            // Removes every FeedLoadingMore marker before appending the new page. A failed request
            // appends nothing, so the list only loses its footer.
            mutableFeedItems.value =
                mutableFeedItems.value?.filterNot { data -> data is FeedLoadingMore }.orEmpty()
                    .plus(newFeedItems)
            loadingMore.value = false
        }
    }
}
