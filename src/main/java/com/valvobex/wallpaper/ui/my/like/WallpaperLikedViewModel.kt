/*
 * Backs the liked-wallpaper screen. Each LiveData it exposes reads a public mutable field that
 * loadLikedWallpapers writes. toggleLike flips the like state of the selected wallpaper and
 * reports the new state through a callback. It then logs analytics if pendingReport is set and
 * persists the change through the repository. resetFlags runs both at creation and in onCleared.
 */
package com.valvobex.wallpaper.ui.my.like

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import app.activity.OneShotEvent
import kotlinx.coroutines.launch
import tracking.EventTracker

class WallpaperLikedViewModel(
    wallpapersRepository: WallpapersRepository
) : ViewModel() {

    override fun onCleared() {
        resetFlags()
    }

    val wallpapersRepository = wallpapersRepository

    // Loads the liked list (see loadLikedWallpapers).
    fun getLikedWallpaper() {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared.
        viewModelScope.launch { loadLikedWallpapers() }
    }

    /**
     * These mutable fields are public so the extension function in another file can write them.
     */
    val _loadingState = MutableLiveData<Boolean>()
    val loadingStateView: LiveData<Boolean> = _loadingState

    val _errorEvent = MutableLiveData<OneShotEvent<Unit>>()
    val errorEventView: LiveData<OneShotEvent<Unit>> = _errorEvent

    val _likedResult = MutableLiveData<Pair<List<FeedItem>, Boolean>>()
    val likedResultView: LiveData<Pair<List<FeedItem>, Boolean>> = _likedResult

    val _emptyEvent = MutableLiveData<OneShotEvent<Unit>>()
    val emptyEventView: LiveData<OneShotEvent<Unit>> = _emptyEvent

    /**
     * toggleLike does nothing while this is null.
     */
    val _selectedWallpaper = MutableLiveData<Wallpaper?>()
    val selectedWallpaperView: LiveData<Wallpaper?> = _selectedWallpaper

    var onLikeChanged: ((isLiked: Int) -> Unit)? = null
    var onSuccess: (() -> Unit)? = null
    var onFailure: (() -> Unit)? = null

    @Volatile
    var isRefreshing = false
    var isProcessing = false
    /**
     * Set and cleared inside one synchronous run of toggleLike, so it is already false when the
     * callback and the save coroutine run.
     */
    private var isToggling = false

    /**
     * Never cleared after logging, so every later toggle logs the same source, reason and total.
     */
    var pendingReport: WallpaperLikedReport? = null

    init {
        resetFlags()
    }

    fun toggleLike(callback: (isLiked: Int) -> Unit) {
        if (isToggling) {
            return
        }
        isToggling = true
        val item = _selectedWallpaper.value ?: run {
            isToggling = false
            return
        }
        // A non-zero liked state means the wallpaper is currently liked and gets unliked
        val isUnliked = item.state.likedState != 0
        item.state.syncLikeState(if (isUnliked) 0 else 1)
        val feedPosition = if (isUnliked) 0 else 1
        isToggling = false
        callback(feedPosition)
        val report = pendingReport
        if (report != null) {
            val source = report.source
            val reason = report.reason
            val total = report.total
            // The same params object gets the reason, passes through w_2.s with total and 2, and
            // then goes to both loggers.
            val params = w_2.F(null, item, source)
            params.putString("reason", reason)
            w_2.s(total, 2, params)
            AnalyticsReporter.logEvent(params, "wallpaper", "liked")
            EventTracker.track(params, "wallpaper", "liked")
        }
        // launch returns at once, so the callback and logging always happen before the repository
        // write ends.
        y_2.d().launch {
            if (isUnliked) {
                wallpapersRepository.deleteLikedWallpaper(item)
            } else {
                wallpapersRepository.saveLikedWallpaper(item)
            }
        }
    }

    fun resetFlags() {
        isRefreshing = false
        isProcessing = false
    }
}
