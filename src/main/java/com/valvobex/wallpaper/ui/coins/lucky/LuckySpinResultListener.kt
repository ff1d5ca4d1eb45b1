/*
 * Handles the end of a lucky spin for LuckyActivity, given the index of the winning slot. It
 * records the won item in the view model and updates the lucky counters. It then refreshes the
 * wheel and the spin button, shows the award dialog when coins were won, and logs a spin event.
 * When luckNumber reaches 7 or more, it starts the spin cooldown and resets the count. Otherwise
 * it restarts the wheel once pickedIndexes covers allItems.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyLayout
import com.valvobex.wallpaper.ui.coins.lucky.view.LuckyStateListener
import kotlinx.coroutines.launch

class LuckySpinResultListener(@JvmField val activity: LuckyActivity) : LuckyStateListener {
    override fun onSpinResult(i: Int) {
        // A missing spin result or an index outside luckyList gives null, so currentLucky becomes
        // null and coins becomes -1.
        val lucky = (activity.viewModel.spinState.value as LuckyResult?)
            ?.luckyList
            ?.getOrNull(i)
        activity.viewModel.currentLucky = lucky
        activity.viewModel.luckyConfig.apply {
            // luckNumber counts spins. exemptAdNumber is increased but capped at 1: 0 becomes 1,
            // and 1 becomes 2, which is capped back to 1.
            luckNumber++
            exemptAdNumber = (exemptAdNumber + 1).let { n -> if (n > 1) 1 else n }
        }

        (activity.luckyBinding.luckyView as LuckyLayout).highlightWonLucky(i)
        (activity.luckyBinding.luckyView as LuckyLayout).setLuckySpinWorking(false)
        (activity.luckyBinding.luckySpinView as LuckySpinLayout).applySpinState(activity.getSpinStateCode())
        // -1 means no award. No dialog is shown, but the analytics event below still reports
        // reward_cnt as -1.
        val coins = lucky?.value ?: -1
        if (coins != -1) {
            activity.lifecycleScope.launch {
                ShowAwardCoinDialogAction(activity, coins).show()
            }
        }
        // For example, luckNumber 6 before this spin becomes 7 after the increment above, so the
        // cooldown starts and luckNumber is set to 0 right after the coroutine is launched.
        if (activity.viewModel.luckyConfig.luckNumber >= 7) {
            activity.updateSpinState(true)
            val k = activity.viewModel
            val o = CheckLuckySpinStateCallback(activity)
            k.viewModelScope.launch {
                k.startCountDownLuckySpinTime(o)
            }
            activity.viewModel.luckyConfig.luckNumber = 0
        } else {
            val j = activity.probabilityHelper
            // The restart is launched only once the picked indexes have caught up with the item
            // count.
            if (j.pickedIndexes.size >= j.allItems.size) {
                val k = activity.viewModel
                k.viewModelScope.launch {
                    k.reStartLuckySpin()
                }
            }
        }
        activity.viewModel.isLoadingConfig = true
        com.bumptech.glide.e_2.b = true

        val e = activity.source
        // A null balance is reported as 0.
        val balance = activity.viewModel.coinsBalance.value ?: 0
        val f = activity.wallpaper
        Bundle().apply {
            putString("source", e)
            w_2.s(balance, 2, this)
            if (f != null) {
                w_2.F(this, f, e)
            }
            putInt("reward_cnt", coins)
        }.also { bundle ->
            AnalyticsReporter.logEvent(bundle, "coin_spin", "spin_click")
        }
    }
}
