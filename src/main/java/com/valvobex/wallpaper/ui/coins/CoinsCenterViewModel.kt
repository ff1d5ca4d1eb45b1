package com.valvobex.wallpaper.ui.coins

import ads.AdRegistry
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.launch

class CoinsCenterViewModel constructor(
    private val repository: WallpapersRepository
) : ViewModel() {

    val balance = repository.observerCoinsBalance()

    /**
     * The text is built once from the balance as it is at construction. Later balance changes do
     * not update it.
     */
    private val _balanceText = MutableLiveData(balance.value.toString())
    val balanceText: LiveData<String> = _balanceText

    var adRewardAmount = 0
    var moreAdRewardAmount = 0
    var dailyRewardAmount = 0
    var continuousRewardAmount = 0

    private val animatorUpdateListener = CoinsAnimatorUpdateListener(this, 2)

    /**
     * One animator is shared by every balance change. Each call sets new values on it and starts
     * it again.
     */
    private val balanceAnimator = ValueAnimator().apply {
        addUpdateListener(animatorUpdateListener)
    }

    var animationTarget = 0

    fun animateBalanceChange(addition: Int) {
        // The balance already contains the addition, so animate up to it from the value before.
        val currentValue = balance.value ?: 0
        // For example, a balance of 500 and an addition of 20 animate from 480 to 500. With no
        // balance loaded yet, it animates from -20 to 0.
        balanceAnimator.setIntValues(currentValue - addition, currentValue)
        balanceAnimator.start()
    }

    private val _adCoinsEnabled = MutableLiveData<Boolean>()
    val adCoinsEnabled: LiveData<Boolean> = _adCoinsEnabled

    private val adCoinsCallback = AdRewardCallback(this, 3)

    private val _unclaimedAd = MutableLiveData<Unit>()
    val unclaimedAd: LiveData<Unit> = _unclaimedAd

    private val _moreAdEvent = MutableLiveData<Unit>()
    val moreAdEvent: LiveData<Unit> = _moreAdEvent

    private val _adRewardEvent = MutableLiveData<Unit>()
    val adRewardEvent: LiveData<Unit> = _adRewardEvent

    private val _dailyEnabled = MutableLiveData<Boolean>()
    val dailyEnabled: LiveData<Boolean> = _dailyEnabled

    val lastDailyCheckIn = repository.observeLastDailyCheckInTime()
    /**
     * True when the last check-in has the same date string as now. It is recomputed only when the
     * check-in time emits, not when the day rolls over.
     */
    val dailyCheckedIn = lastDailyCheckIn.map { checkIn ->
        val today = System.currentTimeMillis().toDateString()
        checkIn.toDateString() == today
    }

    private val dailyCoinsCallback = AdRewardCallback(this, 1)

    /**
     * This is read once, when the view model is created.
     */
    val continuousRewardEnabled = AdRegistry.isEnabled("continuous_coins_reward")

    private val _continuousEnabled = MutableLiveData<Boolean>()
    val continuousEnabled: LiveData<Boolean> = _continuousEnabled

    val lastContinuousCheckIn = repository.observeLastContinuousCheckInTime()

    val continuousCheckedIn = lastContinuousCheckIn.map { checkIn ->
        val today = System.currentTimeMillis().toDateString()
        checkIn.toDateString() == today
    }

    val continuousCheckInDays = repository.observeContinuousCheckInDays()

    private val _continuousDays = MutableLiveData<Int>(0)
    val continuousDays: LiveData<Int> = _continuousDays

    private val continuousCoinsCallback = AdRewardCallback(this, 0)

    private val _moreAdReward = MutableLiveData<Unit>()
    val moreAdReward: LiveData<Unit> = _moreAdReward

    private val _adReward = MutableLiveData<Unit>()
    val adReward: LiveData<Unit> = _adReward

    private val moreAdCoinsCallback = AdRewardCallback(this, 2)

    private val _dailyReward = MutableLiveData<Unit>()
    val dailyReward: LiveData<Unit> = _dailyReward

    private val _continuousReward = MutableLiveData<Unit>()
    val continuousReward: LiveData<Unit> = _continuousReward

    private val _loading = MutableLiveData<Unit>()
    val loading: LiveData<Unit> = _loading

    private val _taskState = MutableLiveData<CoinsTaskState>()
    val taskState: LiveData<CoinsTaskState> = _taskState

    private val _continuousCheckInState = MutableLiveData<Boolean>()
    val continuousCheckInState: LiveData<Boolean> = _continuousCheckInState

    var reportSource = "unknown"

    var savedState: Bundle? = null

    /**
     * The states use LiveData.setValue, so the view model must be created on the main thread. The
     * states are read before the callbacks are registered.
     */
    init {
        loadAdCoinsRewardState()
        loadDailyCoinsState()
        loadContinuousCoinsState()
        AdRegistry.register("ad_coins_reward", adCoinsCallback)
        AdRegistry.register("more_ad_coins_reward", moreAdCoinsCallback)
        AdRegistry.register("daily_coins_reward", dailyCoinsCallback)
        AdRegistry.register("continuous_coins_reward", continuousCoinsCallback)
        viewModelScope.launch {
            loadTasks()
        }
    }

    /**
     * Each key's ad is destroyed only if it is present in the registry. Missing keys are skipped.
     */
    override fun onCleared() {
        balanceAnimator.cancel()
        balanceAnimator.removeUpdateListener(animatorUpdateListener)
        AdRegistry.ads.firstOrNull { it.key == "ad_coins_reward" }?.destroy()
        AdRegistry.ads.firstOrNull { it.key == "daily_coins_reward" }?.destroy()
        AdRegistry.ads.firstOrNull { it.key == "continuous_coins_reward" }?.destroy()
        AdRegistry.ads.firstOrNull { it.key == "more_ad_coins_reward" }?.destroy()
    }

    var taskIndex = 0

    var taskCount = 0

    var currentTask: Task? = null


    fun loadAdCoinsRewardState() {
        _adCoinsEnabled.value = AdRegistry.state("ad_coins_reward")
    }

    fun loadDailyCoinsState() {
        _dailyEnabled.value = AdRegistry.state("daily_coins_reward")
    }

    fun loadContinuousCoinsState() {
        _continuousEnabled.value = AdRegistry.state("continuous_coins_reward")
    }
}
