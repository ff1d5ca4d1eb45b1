/*
 * Pays a one-time new-user coin reward: claim is blocked once claimFlag is true, then saves the
 * reward count to the repository, records the claim in preferences and emits claimState for the
 * dialog to animate.
 */
package com.valvobex.wallpaper.ui.coins

import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import kotlinx.coroutines.launch

class NewUserRewardViewModel constructor(
    private val repository: WallpapersRepository
) : ViewModel() {

    val balance = repository.observerCoinsBalance()

    var source = "unknown"

    val rewardCount = MutableLiveData<Int>()

    private val _claimState = MutableLiveData<OneShotEvent<Unit>>()
    val claimState: LiveData<OneShotEvent<Unit>> = _claimState

    val claimFlag = MutableLiveData<Boolean>()

    fun claim() {
        // Once a claim has set the flag it stays true, so later taps are ignored for this view
        // model's life.
        if(claimFlag.value == true) return
        viewModelScope.launch {
            claimRewardCoroutine()
        }
        AnalyticsReporter.logEvent(bundleOf("source" to source), "new_reward_dialog", "button_click")
    }

    /** Adds the reward to the balance once, remembers it for the coins center and tells the dialog. */
    private fun claimRewardCoroutine() {
        claimFlag.value = true
        // A reward count that was never set saves 0 coins.
        repository.saveCoins(rewardCount.value ?: 0)
        PreferenceUtils.putBoolean("coin_new_user_reward_claimed", true)
        _claimState.value = OneShotEvent(Unit)
    }
}
