package com.valvobex.wallpaper.ui.puzzle

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import ads.AdRegistry
import com.valvobex.wallpaper.data.model.puzzle.PuzzleConfig
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler

import kotlinx.coroutines.launch

/** The puzzle screen's ad view model under the name PuzzleActivity uses. */
typealias PuzzleAdViewModel = PuzzleViewModel2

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
    @JvmField
    var isFetching = false
    @JvmField var hintCounter = 0
    var onHintSuccess: ((Int) -> Unit)? = null
    var onHintFailure: ((Int) -> Unit)? = null
    var onHintDone: ((Int, Boolean) -> Unit)? = null

    @Volatile
    @JvmField
    var isRewardPending = false
    @JvmField var moreRewardCounter = 0
    var onMoreSuccess: ((Int) -> Unit)? = null
    var onMoreFailure: ((Int) -> Unit)? = null
    var onMoreDone: ((Int, Boolean) -> Unit)? = null
    @Volatile
    @JvmField
    var isRewardGranted = false
    var onRewardStart: (() -> Unit)? = null
    var onRewardEnd: (() -> Unit)? = null

    /**
     * Same object as mutableBalance, not a copy.
     */
    val balance = mutableBalance

    var onCoinsChanged: ((Int) -> Unit)? = null

    // The live ad (PuzzleAdListener type 2) uses isFetching/hintCounter as its pending flag and
    // scene; the hint ad (type 1) uses isRewardPending/moreRewardCounter; the more-reward ad
    // (type 0) uses isRewardGranted.
    var isLiveAdPending by this::isFetching
    var liveAdScene by this::hintCounter
    var isHintAdPending by this::isRewardPending
    var hintAdScene by this::moreRewardCounter

    /** Posts false once a pending ad has finished loading, so the scene button leaves its loading state. */
    val liveAdLoading = MutableLiveData<Boolean>()
    val hintAdLoading = MutableLiveData<Boolean>()

    var onLiveAdRewarded: (() -> Unit)? = null
    var onLiveAdFailed: (() -> Unit)? = null
    var onLiveAdClosed: (() -> Unit)? = null
    var onHintAdRewarded: (() -> Unit)? = null
    var onHintAdFailed: (() -> Unit)? = null
    var onHintAdClosed: (() -> Unit)? = null
    var onMoreRewardRewarded: (() -> Unit)? = null
    var onMoreRewardFailed: (() -> Unit)? = null
    var onMoreRewardClosed: (() -> Unit)? = null

    /**
     * The fetched puzzle config (the store's items); PuzzleActivity hands it to the store. Declared
     * before init, which can set it at once when the fetch completes without suspending.
     */
    val puzzleConfig = MutableLiveData<PuzzleConfig>()

    init {
        // Runs once per view model and is cancelled with viewModelScope. Failures go to
        // ExceptionReportingHandler.
        viewModelScope.launch(context = ExceptionReportingHandler.INSTANCE) {
            repository.fetchPuzzleConfig()?.let { puzzleConfig.value = it }
        }
    }

    // Releases the puzzle ad placements and resets the counters.
    override fun onCleared() {
        // Releases only the first ad with each placement id. A missing id is skipped.
        AdRegistry.items.firstOrNull { it.oid == "puzzle_live" }?.removeAdLoadListeners()
        AdRegistry.items.firstOrNull { it.oid == "puzzle_hint" }?.removeAdLoadListeners()
        AdRegistry.items.firstOrNull { it.oid == "puzzle_more_reward" }?.removeAdLoadListeners()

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

    /** Clears the hint ad's pending flag and scene. */
    fun resetHintAdState() = resetRewardFlags()
}
