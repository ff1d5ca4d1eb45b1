/*
 * Drives paging and ad binding for the feed grid of SetWpSuccessActivity. Near the list end it
 * flags the view model as loading, appends a FeedLoadingMore row and launches loadMore. When
 * scrolling settles, each visible row holding an ad_layout frame gets a native ad, unless
 * remove-ads is owned.
 */
package com.valvobex.wallpaper.ui.setas

import android.graphics.Rect
import androidx.core.view.children
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.FeedLoadingMore
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAdPlacement
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlinx.coroutines.launch

class LoadMoreScrollListener(
    private val layoutManager: GridLayoutManager,
    private val activity: SetWpSuccessActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Near the end of the list: append a loading item and fetch the next page
        if (layoutManager.childCount + layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount) {
            val vm = activity.viewModel
            if (vm.isLoadingMore) return
            // loadingMoreState true means a load is running; nextOffset -1 stops paging.
            if (vm.loadingMoreState.value == true || vm.nextOffset == -1) return

            // This is set before the list changes, so the further onScrolled calls that follow
            // return at the check above.
            vm.loadingMoreState.value = true
            val data = vm.mutableFeedItems.value
            // An empty or null list gets no loading row, but loadMore is still launched.
            if (!data.isNullOrEmpty()) {
                vm.mutableFeedItems.value = data + FeedLoadingMore
            }
            vm.viewModelScope.launch { vm.loadMore() }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        if (SubscriptionState.hasRemoveAds()) return
        activity.runIfNotFinishing {
            val itemRect = Rect()
            recyclerView.children.forEach {
                // Attached children with no on-screen area are skipped, such as rows kept just
                // outside the viewport.
                if (it.getGlobalVisibleRect(itemRect) && !itemRect.isEmpty) {
                    // Only rows that hold an ad frame take an ad.
                    it.findViewById<android.view.ViewGroup>(R.id.ad_layout)?.let { frame ->
                        WallpaperFeedNativeAdPlacement.INSTANCE.attachNativeAd(frame, activity.lifecycle)
                    }
                }
            }
        }
    }
}
