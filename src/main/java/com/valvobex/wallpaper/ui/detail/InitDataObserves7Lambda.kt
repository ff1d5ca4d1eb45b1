/*
 * Gets a CoinsNotEnoughDialogFragment from retrofit2.a.H using the args and the activity's shared
 * show and dismiss listeners. It then passes that fragment, the support fragment manager and the
 * activity TAG to w_2.o0.
 */
package com.valvobex.wallpaper.ui.detail

import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.ui.unlock.CoinsNotEnoughDialogFragment

internal class InitDataObserves7Lambda(
    private val activity: WallpaperDetailActivity
) : (CoinsNotEnoughArgs) -> Unit {
    override fun invoke(args: CoinsNotEnoughArgs) {
        val fragment: CoinsNotEnoughDialogFragment =
            retrofit2.a.H(args, activity.onGeneralShowListener, activity.onGeneralDismissListener)
        w_2.o0(fragment, activity.supportFragmentManager, activity.TAG)
    }
}
