package com.valvobex.wallpaper.ui.coins

import ads.AdRegistry
import android.animation.ValueAnimator
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import event.Event
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class CoinsCenterViewModel constructor(
    @JvmField val repository: WallpapersRepository
) : ViewModel() {

    @JvmField
    val balance = repository.observerCoinsBalance()
    /** The balance under the name the coins center screen reads. */
    val coinsNum: LiveData<Int> get() = balance

    /**
     * The text is built once from the balance as it is at construction. Later balance changes do
     * not update it.
     */
    private val _balanceText = MutableLiveData(balance.value.toString())
    val balanceText: LiveData<String> = _balanceText
    /** The shown balance text; the screen and the balance animation write it. */
    val coinsText: MutableLiveData<String> get() = _balanceText

    // Coins each reward flow pays: the ad coins (watch video), daily and continuous check-in
    // amounts come from the coin tasks (see loadTasks).
    @JvmField var adRewardAmount = 0
    var moreAdRewardAmount = 0
    @JvmField var dailyRewardAmount = 0
    @JvmField var continuousRewardAmount = 0

    // The running chain of reward ads (CoinsAdCallback): coins paid so far, the flow's report type
    // (300 continuous, 200 daily, 100 ad coins), ads in the chain, coins still to animate and the
    // amount a following watch-more ad pays again.
    @JvmField var rewardCoins = 0
    @JvmField var rewardValue = 0
    @JvmField var rewardStep = 0
    @JvmField var pendingCoins = 0
    @JvmField var lastReward = 0
    /** A rewarded chain asks for the watch-more report dialog. */
    @JvmField val rewardEvent = MutableLiveData<OneShotEvent<CoinMoreReportArgs>>()
    val navigateToMoreReportEvent: LiveData<Event<CoinMoreReportArgs>> = rewardEvent.map { Event(it.content) }
    val isMoreReportConfigEnabled: LiveData<Boolean> = MutableLiveData(AdRegistry.isEnabled("more_ad_coins_reward"))

    // One-time requests to the coins center screen.
    val showSubscribePageEvent = MutableLiveData<Event<Unit>>()
    val loadNativeAdEvent = MutableLiveData<Event<Unit>>()
    val showDailyCoinsAdEvent = MutableLiveData<Event<Unit>>()
    val showContinuousCheckInRewardEvent = MutableLiveData<Event<Unit>>()
    val showMoreAdCoinsEvent = MutableLiveData<Event<Unit>>()
    /** Offline: the screen shows the network error. */
    val noNetworkEvent = MutableLiveData<Event<Unit>>()
    /** Opens the lucky spin. */
    val quizNavigation = MutableLiveData<Event<Unit>>()
    /** Offers the watch-video dialog with the ad coins amount. */
    val showAdRewardEvent = MutableLiveData<Event<Int>>()

    /** The rows of the coins center list (CoinsAdapter). */
    @JvmField
    val items = MutableLiveData<List<CoinsItem>>(emptyList())
    val itemsLiveData: MutableLiveData<List<CoinsItem>> get() = items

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

    private val adCoinsCallback = CoinsAdCallback(this, 3)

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

    private val dailyCoinsCallback = CoinsAdCallback(this, 1)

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

    private val continuousCoinsCallback = CoinsAdCallback(this, 0)

    private val _moreAdReward = MutableLiveData<Unit>()
    val moreAdReward: LiveData<Unit> = _moreAdReward

    private val _adReward = MutableLiveData<Unit>()
    val adReward: LiveData<Unit> = _adReward

    private val moreAdCoinsCallback = CoinsAdCallback(this, 2)

    @JvmField val _dailyReward = MutableLiveData<Unit>()
    val dailyReward: LiveData<Unit> = _dailyReward

    @JvmField val _continuousReward = MutableLiveData<Unit>()
    val continuousReward: LiveData<Unit> = _continuousReward

    @JvmField val _loading = MutableLiveData<Unit>()
    val loading: LiveData<Unit> = _loading

    private val _taskState = MutableLiveData<CoinsTaskState>()
    val taskState: LiveData<CoinsTaskState> = _taskState

    private val _continuousCheckInState = MutableLiveData<Boolean>()
    val continuousCheckInState: LiveData<Boolean> = _continuousCheckInState

    @JvmField var reportSource = "unknown"
    /** The screen's source, reported with every reward. */
    var source: String by this::reportSource

    var savedState: Bundle? = null
    /** The report extras the screen was opened with. */
    var extraBundle: Bundle? by this::savedState

    /**
     * Times the screen reads to load each reward slot at most once a day: the daily check-in slot
     * waits for the daily check-in time; no watch-ad show time is recorded, so the ad coins slot
     * loads on every visit.
     */
    val continuousCheckInRewardShowTime: LiveData<Long> get() = lastDailyCheckIn
    val rewardShowTime: LiveData<Long> = MutableLiveData(0L)

    var taskIndex = 0

    var taskCount = 0

    @JvmField
    var currentTask: Task? = null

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
        loadTasks()
    }

    /**
     * Each key's ad is destroyed only if it is present in the registry. Missing keys are skipped.
     */
    override fun onCleared() {
        balanceAnimator.cancel()
        balanceAnimator.removeUpdateListener(animatorUpdateListener)
        AdRegistry.items.firstOrNull { it.oid == "ad_coins_reward" }?.destroy()
        AdRegistry.items.firstOrNull { it.oid == "daily_coins_reward" }?.destroy()
        AdRegistry.items.firstOrNull { it.oid == "continuous_coins_reward" }?.destroy()
        AdRegistry.items.firstOrNull { it.oid == "more_ad_coins_reward" }?.destroy()
    }


    fun loadAdCoinsRewardState() {
        _adCoinsEnabled.value = AdRegistry.isLoaded("ad_coins_reward")
    }

    fun loadDailyCoinsState() {
        _dailyEnabled.value = AdRegistry.isLoaded("daily_coins_reward")
    }

    fun loadContinuousCoinsState() {
        _continuousEnabled.value = AdRegistry.isLoaded("continuous_coins_reward")
    }

    /** Has the repository re-read the check-in days and times, which the observers then see. */
    fun refreshContinuousCheckInStatus() {
        viewModelScope.launch {
            repository.refreshContinuousCheckInStatus()
            repository.refreshDailyCheckInStatus()
        }
    }

    /**
     * Back on the screen: the ad states are read again, and a loaded ad coins reward is offered
     * through the watch-video dialog.
     */
    fun refreshOnReturn() {
        loadAdCoinsRewardState()
        loadDailyCoinsState()
        loadContinuousCoinsState()
        if (_adCoinsEnabled.value == true && adRewardAmount > 0) {
            showAdRewardEvent.value = Event(adRewardAmount)
        }
    }

    /**
     * Reads the coin tasks and rebuilds the list, one row per valid task (and the check-in days
     * under the check-in task). The
     * reward amounts come from the tasks: daily (200) and the ad coins (100) pay their values, the
     * continuous check-in (300) the sub-task of the current day.
     */
    fun loadTasks() {
        viewModelScope.launch {
            _taskState.value = CoinsTaskState.LOADING
            val result = repository.getCoinAcquisitionTasks()
            if (result !is Result.Success) {
                _taskState.value = CoinsTaskState.ERROR
                return@launch
            }
            val tasks = result.data.filter { it.valid }
            taskCount = tasks.size
            tasks.firstOrNull { it.type == 200 }?.let {
                dailyRewardAmount = it.value
            }
            tasks.firstOrNull { it.type == 100 }?.let {
                adRewardAmount = it.value
            }
            tasks.firstOrNull { it.type == 300 }?.let { task ->
                val days = continuousCheckInDays.value ?: 0
                continuousRewardAmount = task.subTasks?.getOrNull(days)?.value ?: task.value
                currentTask = task
            }
            val rows = ArrayList<CoinsItem>()
            tasks.forEach {
                rows.add(CoinsTitleItem(it.title.orEmpty(), it.type))
                // The check-in days are listed under their task.
                if (it.type == 300 && it.subTasks != null) rows.add(CoinsTaskGroupItem(it.title.orEmpty(), it.subTasks))
            }
            items.value = rows
            _taskState.value = CoinsTaskState.SUCCESS
            loadNativeAdEvent.value = Event(Unit)
        }
    }
}

/** The day of a time as yyyy-MM-dd in the device's zone. */
private fun Long.toDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(this))
