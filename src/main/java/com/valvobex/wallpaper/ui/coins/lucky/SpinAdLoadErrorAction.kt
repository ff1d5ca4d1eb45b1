/*
 * Handles a failed reward ad load by clearing isWatchingAd and passing the network_error string to
 * n.I.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

internal class SpinAdLoadErrorAction(
    private val activity: LuckyActivity
) : Function0<Unit> {

    override fun invoke() {
        activity.viewModel.isWatchingAd = false
        n.I(activity, R.string.network_error)
    }
}
