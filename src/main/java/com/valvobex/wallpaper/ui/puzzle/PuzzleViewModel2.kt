package com.valvobex.wallpaper.ui.puzzle

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ads.AdRegistry
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler

import kotlinx.coroutines.launch

class PuzzleViewModel2(
    application: Application,
    val repository: WallpapersRepository,
) : AndroidViewModel(application) {

    val coinsBalance = repository.observerCoinsBalance()
    val mutableBalance = MutableLiveData<Int>()

    var unlockedCount = 0
    var pendingRewardCount = 0

    var currentLevel = 1

    /**
     * Volatile so a write from one thread is seen by reads on another.
     */
    @Volatile
    var isFetching = false
    var hintCounter = 0
    var onHintSuccess: ((Int) -> Unit)? = null
    var onHintFailure: ((Int) -> Unit)? = null
    var onHintDone: ((Int, Boolean) -> Unit)? = null

    @Volatile
    var isRewardPending = false
    var moreRewardCounter = 0
    var onMoreSuccess: ((Int) -> Unit)? = null
    var onMoreFailure: ((Int) -> Unit)? = null
    var onMoreDone: ((Int, Boolean) -> Unit)? = null
    @Volatile
    var isRewardGranted = false
    var onRewardStart: (() -> Unit)? = null
    var onRewardEnd: (() -> Unit)? = null

    /**
     * Same object as mutableBalance, not a copy.
     */
    val balance = mutableBalance

    var onCoinsChanged: ((Int) -> Unit)? = null

    init {
        // Runs once per view model and is cancelled with viewModelScope. Failures go to
        // ExceptionReportingHandler.
        viewModelScope.launch(context = ExceptionReportingHandler.instance) {
            repository.fetchPuzzleConfig()
        }
    }

    // Releases the puzzle ad placements and resets the counters.
    override fun onCleared() {
        // Releases only the first ad with each placement id. A missing id is skipped.
        AdRegistry.ads.firstOrNull { it.placementId == "puzzle_live" }?.release()
        AdRegistry.ads.firstOrNull { it.placementId == "puzzle_hint" }?.release()
        AdRegistry.ads.firstOrNull { it.placementId == "puzzle_more_reward" }?.release()

        hintCounter = 0
        moreRewardCounter = 0
    }

    /**
     * Resets only the more-reward state. hintCounter and isRewardGranted are left unchanged.
     */
    fun resetRewardFlags() {
        isRewardPending = false
        moreRewardCounter = 0
    }
}
