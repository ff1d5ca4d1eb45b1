/*
 * Main screen state that turns repository data, remote config, preferences and subscription status
 * into observable values and one-shot events for the UI to react to. At creation it refreshes the
 * notification and coin tasks, then waits for ads to be allowed before registering one idle
 * handler on the main message queue. checkDialogsShowCondition walks a fixed priority chain and
 * stops at the first match, posting at most that match's events. The plain flags
 * isMainPageVisible, isCheckingDialogs, coinsEntryGuideDismissed and lastShowTime are set from
 * outside and read here, so they must be current before the checks that read them run.
 */
package com.valvobex.wallpaper.ui.main

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Looper
import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.AdGate
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.HashSet

class MainViewModel(
    val repository: WallpapersRepository
) : ViewModel() {

    /**
     * Coin balance as text.
     */
    val coinsBalance = repository.observerCoinsBalance().map { balance -> balance.toString() }

    // Posted by the coins text click and the get-coins menu item: opens the coins center.
    val mutableDialogSignal = MutableLiveData<OneShotEvent<Unit>>()
    val dialogSignal: LiveData<OneShotEvent<Unit>> = mutableDialogSignal

    /**
     * Set only by updateCoinsEntryGuide.
     */
    val mutableCoinsEntryGuide = MutableLiveData<Boolean>()
    val coinsEntryGuide: LiveData<Boolean> = mutableCoinsEntryGuide

    val mutablePushEnabled = MutableLiveData<Boolean>()
    val pushEnabled: LiveData<Boolean> = mutablePushEnabled

    val mutableCheckInGuide = MutableLiveData<Boolean>()
    // Whether the lucky-spin task (type 400) is valid; kept by MainFragment from the task list.
    var checkInGuide: Boolean = false

    // Bottom buttons of the main tabs: 0 my DIY, 1 lucky spin, 2 DIY action.
    val mutableContinuousCheckIn = MutableLiveData<OneShotEvent<Int>>()
    val continuousCheckIn: MutableLiveData<OneShotEvent<Int>> = mutableContinuousCheckIn

    /**
     * Holds at most one handler; the init collector adds one only while this set is empty, so
     * repeated true emissions never register a second handler.
     */
    val idleHandlers = HashSet<MainIdleHandler>(1)

    /**
     * Consecutive equal emissions from the repository are dropped.
     */
    val coinAcquisitionTasks = repository.observeCoinAcquisitionTasks().distinctUntilChanged()

    val mutablePrivacyDialog = MutableLiveData<OneShotEvent<Unit>>()
    val privacyDialog: LiveData<OneShotEvent<Unit>> = mutablePrivacyDialog

    val mutableUmpDialog = MutableLiveData<OneShotEvent<Unit>>()
    val umpDialog: LiveData<OneShotEvent<Unit>> = mutableUmpDialog


    val mutableCoinsEntryEvent = MutableLiveData<OneShotEvent<Unit>>()
    val coinsEntryEvent: LiveData<OneShotEvent<Unit>> = mutableCoinsEntryEvent

    // Posted by MainIdleHandler once the main queue is idle: preloads the ads.
    val mutableRewardEvent = MutableLiveData<OneShotEvent<Unit>>()
    val rewardEvent: LiveData<OneShotEvent<Unit>> = mutableRewardEvent

    val mutableVisibleEvent = MutableLiveData<OneShotEvent<Unit>>()
    val visibleEvent: LiveData<OneShotEvent<Unit>> = mutableVisibleEvent

    // Intents of MainFragment's local delegate broadcasts.
    val mutableDelegateEvent = MutableLiveData<OneShotEvent<Intent>>()
    val delegateEvent: LiveData<OneShotEvent<Intent>> = mutableDelegateEvent


    /**
     * False under remove-ads, otherwise the result of needShowCoinsEntryGuide at the time the page
     * became visible.
     */
    val mutableCheckInVisible = MutableLiveData<Boolean>()
    val checkInVisible: LiveData<Boolean> = mutableCheckInVisible

    val mutablePushWallpaper = MutableLiveData<OneShotEvent<Wallpaper>>()
    val pushWallpaper: LiveData<OneShotEvent<Wallpaper>> = mutablePushWallpaper

    val mutablePushWallpapers = MutableLiveData<OneShotEvent<List<Wallpaper>>>()
    val pushWallpapers: LiveData<OneShotEvent<List<Wallpaper>>> = mutablePushWallpapers

    /**
     * Carries the list returned by w_2.Z for the single push wallpaper; it has no read-only
     * counterpart here.
     */
    val mutablePushWallpaperTask = MutableLiveData<OneShotEvent<List<Wallpaper>>>()

    val mutableNotificationDialog = MutableLiveData<OneShotEvent<Unit>>()
    val notificationDialog: LiveData<OneShotEvent<Unit>> = mutableNotificationDialog

    val mutableUmpShow = MutableLiveData<OneShotEvent<Unit>>()
    val umpShow: LiveData<OneShotEvent<Unit>> = mutableUmpShow

    /**
     * Any non-success result is turned into an empty list, so observers never see an error or
     * loading state.
     */
    val localNotificationTasks = repository.observeLocalNotificationTasks().distinctUntilChanged().map {
        if (it is Result.Success) it.data else emptyList()
    }
        init {
            // Both refreshes run in one coroutine, so the coin refresh starts only after the
            // notification refresh returns.
            viewModelScope.launch {
                repository.refreshLocalNotificationTasks()
                repository.refreshCoinAcquisitionTasks()
            }
            idleHandlers.clear()
            // Once ads are ready, register a single idle handler on the main queue
            AdGate.adAllowedFlow
                .onEach {
                    // False emissions do nothing, so a handler that is already registered stays
                    // registered.
                    if (it) {
                        if (idleHandlers.isEmpty()) {
                            val idleHandler = MainIdleHandler(this)
                            idleHandlers.add(idleHandler)
                            // The collector runs on viewModelScope's main dispatcher, so this is
                            // the main thread's queue.
                            Looper.myQueue().addIdleHandler(idleHandler)
                        }
                    }
                }.launchIn(viewModelScope)
        }

    /**
     * Checked with DateUtils.isToday; 0 is the start of 1970, so until it is set it never counts
     * as today.
     */
    var lastShowTime: Long = 0

    // Refreshes the notification and coin tasks again, as the init block does.
    fun renewData(refresh: Boolean) {
        // With false nothing is refreshed.
        if (!refresh) return
        viewModelScope.launch {
            repository.refreshLocalNotificationTasks()
            repository.refreshCoinAcquisitionTasks()
        }
    }

    /**
     * Read by updateCoinsEntryGuide when choosing the push-enabled value.
     */
    var isMainPageVisible = false

    var isCheckingDialogs = false

    var coinsEntryGuideDismissed = false

    /**
     * Checks run in order: dismissed or a non-positive period returns false; a continuous or daily
     * check-in not done today returns true; otherwise it is true once the period in hours has
     * passed since the coins center was last shown. Example: period 24 gives 86,400,000 ms, so a
     * coins center shown 25 hours ago yields true.
     */
    suspend fun needShowCoinsEntryGuide(): Boolean {
        if (coinsEntryGuideDismissed) return false
        val period = RemoteConfig.getLong("coin_reddot_period").toInt()
        if (period <= 0) return false
        val lastContinuousCheckInTime = repository.getLastContinuousCheckInTime()
        if (!DateUtils.isToday(lastContinuousCheckInTime)) {
            return true
        }
        val lastDailyCheckInTime = repository.getLastDailyCheckInTime()
        if (!DateUtils.isToday(lastDailyCheckInTime)) {
            return true
        }
        val time = PreferenceUtils.getLong("coins_center_show_time")
        return System.currentTimeMillis() - time >= period * 3600000L
    }

    /**
     * Under remove-ads push is always off; otherwise it copies isMainPageVisible as it is now and
     * does not follow later changes.
     */
    fun updateCoinsEntryGuide(show: Boolean) {
        mutableCoinsEntryGuide.value = show
        if (SubscriptionState.hasRemoveAds()) {
            mutablePushEnabled.value = false
        } else {
            mutablePushEnabled.value = isMainPageVisible
        }
    }

    /**
     * Writes LiveData values directly, so it must be called on the main thread; it suspends only
     * for the repository reads in needShowCoinsEntryGuide.
     */
    suspend fun onMainPageVisibleToUser() {
        mutableCoinsEntryEvent.value = OneShotEvent(Unit)
        mutableVisibleEvent.value = OneShotEvent(Unit)
        if (SubscriptionState.hasRemoveAds()) {
            mutableCheckInVisible.value = false
        } else {
            mutableCheckInVisible.value = needShowCoinsEntryGuide()
        }
    }

    /**
     * False when a continuous check-in already happened today, under remove-ads, or when the
     * dialog was already shown today; otherwise true only if a task of type 300 exists and is
     * valid. A failed task load gives false.
     */
    suspend fun needShowContinuousCheckInDialog(): Boolean {
        val lastContinuousCheckInTime = repository.getLastContinuousCheckInTime()
        if (DateUtils.isToday(lastContinuousCheckInTime)) {
            return false
        }
        if (SubscriptionState.hasRemoveAds()) {
            return false
        }
        if (DateUtils.isToday(lastShowTime)) {
            return false
        }
        when (val result = repository.getCoinAcquisitionTasks()) {
            is Result.Success -> {
                val task = result.data.firstOrNull { it.type == 300 }
                return task != null && task.valid
            }
            else -> {}
        }
        return false
    }

    /**
     * Priority order: notification permission on Android 13 and later, then privacy, then the
     * continuous check-in event, then the UMP flag, then a single push wallpaper, then a push
     * wallpaper list, and finally the visible-page events. Every exit path lowers
     * isCheckingDialogs.
     */
    fun checkDialogsShowCondition(applicationContext: Context) {
        viewModelScope.launch {
            // Example: on Android 13 with "android_notification" not yet true, only the
            // notification dialog event is posted and every later step waits for the next call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !PreferenceUtils.getBoolean("android_notification", false)) {
                mutableNotificationDialog.value = OneShotEvent(Unit)
                isCheckingDialogs = false
                return@launch
            }
            if (!g_2.H(applicationContext) && !PreferenceUtils.getBoolean("privacy_policy_accepted", false)) {
                mutablePrivacyDialog.value = OneShotEvent(Unit)
                isCheckingDialogs = false
                return@launch
            }
            // When this is true, the UMP-flag and push wallpaper steps are skipped for this call.
            if (needShowContinuousCheckInDialog()) {
                mutableUmpDialog.value = OneShotEvent(Unit)
            } else {
                // A missing "UMP_SHOW" counts as false, so the UMP event is posted and nothing
                // after it runs.
                if (!PreferenceUtils.getBoolean("UMP_SHOW", false)) {
                    mutableUmpShow.value = OneShotEvent(Unit)
                    isCheckingDialogs = false
                    return@launch
                }
                val pushWallpaper = repository.getPushWallpaper()
                // A single push wallpaper takes precedence over the list and also posts the w_2.Z
                // list alongside it.
                if (pushWallpaper != null) {
                    mutablePushWallpaper.value = OneShotEvent(pushWallpaper)
                    val task = w_2.Z(pushWallpaper)
                    mutablePushWallpaperTask.value = OneShotEvent(task)
                } else {
                    val pushWallpapers = repository.getPushWallpapers()
                    // With no push content at all, the visible-page events are posted from here
                    // instead.
                    if (pushWallpapers.isNullOrEmpty()) {
                        onMainPageVisibleToUser()
                    } else {
                        mutablePushWallpapers.value = OneShotEvent(pushWallpapers)
                    }
                }
            }
            isCheckingDialogs = false
        }
    }

    override fun onCleared() {
        // Only forgets the set's entry and resets visibility.
        idleHandlers.clear()
        isMainPageVisible = false
    }
}
