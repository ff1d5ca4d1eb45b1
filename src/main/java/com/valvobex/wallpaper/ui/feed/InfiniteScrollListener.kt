/*
 * Scroll listener for a wallpaper grid that does two jobs. When scrolling stops, it fills native
 * ads and asks the fragment's view model to load if needed. While scrolling near the end of the
 * list, it starts paging. Paging state lives in the view model: `loadingState`, `refreshState` and
 * `offset` gate each page, and `refreshState` is set before `loadMore` runs.
 */
package com.valvobex.wallpaper.ui.feed

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.launch

class InfiniteScrollListener(
    private val layoutManager: GridLayoutManager,
    private val fragment: AbstractWallpapersFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !fragment.isAdded || !fragment.isResumed)
            return
        // With remove-ads active, both the ad fill and the `loadIfShould` call are skipped.
        if (SubscriptionState.hasRemoveAds()) return
        fragment.fillNativeAds(recyclerView)
        com.android.billingclient.api.w_2.x {
            fragment.viewModel.loadIfShould()
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Example: with 10 attached children, the last visible position at 40 and 50 items, 10 +
        // 40 >= 50, so a page is requested. An offset of -1 blocks any further loads.
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount
            && fragment.viewModel.loadingState.value != true
            && fragment.viewModel.refreshState.value != true
            && fragment.viewModel.offset != -1) {
            // This is set synchronously, before the coroutine starts, so further `onScrolled`
            // calls fail the `refreshState` check and do not launch a second load.
            fragment.viewModel.refreshState.value = true
            // The `FeedLoadingMore` footer is appended only to a non-empty list, so an empty feed
            // never shows just a footer.
            fragment.viewModel.feedItems.value?.takeIf { it.isNotEmpty() }?.let {
                fragment.viewModel.feedItems.value = it + FeedLoadingMore
            }
            fragment.viewModel.viewModelScope.launch {
                fragment.viewModel.loadMore()
            }
        }
    }
}
