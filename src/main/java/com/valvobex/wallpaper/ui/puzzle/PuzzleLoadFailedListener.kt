/*
 * On load failure, this passes any existing loading dialog to w_2.r, then the failed string to
 * n.I.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

class PuzzleLoadFailedListener(
    val activity: PuzzleActivity,
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog?.let { w_2.r(it) }
        app.internal.n.I(activity, R.string.failed)
    }
}
