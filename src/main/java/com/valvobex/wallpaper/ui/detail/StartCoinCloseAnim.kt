/*
 * Suspending extension that plays the coin reward on WallpaperDetailActivity. It passes two views
 * to n.r and n.H, waits 300 ms, then counts the balance text up by giveCoin.
 * CoinCloseAnimatorListener handles completion.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.ValueAnimator
import app.internal.n
import kotlinx.coroutines.delay

suspend fun WallpaperDetailActivity.startCoinCloseAnim(giveCoin: Int, finish: () -> Unit) {
    n.r(binding.ivSubscribe)
    n.H(binding.coinsEntryLayout)
    // Because this is a suspend call, the caller needs a coroutine; if that coroutine is cancelled
    // during this delay, the animation never starts.
    delay(300)
    // A null balance starts the count at 0; for example, balance 120 with giveCoin 30 animates the
    // text from 120 to 150.
    val initAnimValue = viewModel.coinsBalance.value ?: 0
    ValueAnimator.ofInt(initAnimValue, initAnimValue + giveCoin).apply {
        addUpdateListener { animator ->
            runIfNotFinishing {
                binding.coinsBalanceTV.text = animator.animatedValue.toString()
            }
        }
        addListener(CoinCloseAnimatorListener(this@startCoinCloseAnim, finish))
        start()
    }
}
