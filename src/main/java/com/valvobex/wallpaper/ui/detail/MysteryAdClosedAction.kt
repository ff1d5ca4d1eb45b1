/*
 * Runs when the mystery ad closes: a rewarded listener sends action 272 and posts a one-shot toast
 * event, and otherwise the unlock is reported as failed.
 */
package com.valvobex.wallpaper.ui.detail

import app.activity.OneShotEvent

internal class MysteryAdClosedAction(
    private val listener: MysteryDetailAdListener,
    private val activity: WallpaperDetailActivity,
) : () -> Unit {
    override fun invoke() {
        if (listener.rewarded) {
            activity.coinViewModel.sendAction(272)
            activity.coinViewModel.toastLive.value = OneShotEvent(Unit)
        } else {
            activity.onMysteryUnlockFailed()
        }
    }
}
