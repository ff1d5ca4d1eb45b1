/*
 * Gets a CoinsCheckoutDialogFragment from retrofit2.a.G using the args and the activity's shared
 * show and dismiss listeners. It then passes that fragment, the support fragment manager and the
 * activity TAG to w_2.o0.
 */
package com.valvobex.wallpaper.ui.detail

import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.ui.unlock.CoinsCheckoutDialogFragment

internal class InitDataObserves8Lambda(
    private val activity: WallpaperDetailActivity
) : (CoinsCheckoutArgs) -> Unit {
    override fun invoke(args: CoinsCheckoutArgs) {
        val fragment: CoinsCheckoutDialogFragment =
            retrofit2.a.G(args, activity.onGeneralShowListener, activity.onGeneralDismissListener)
        w_2.o0(fragment, activity.supportFragmentManager, activity.TAG)
    }
}
