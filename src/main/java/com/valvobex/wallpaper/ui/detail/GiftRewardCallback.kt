/*
 * Grants the gift reward, either at once or by passing the grant action and coin count to
 * startCoinCloseAnim inside a coroutine launched on the scope that f_2.p returns.
 */
package com.valvobex.wallpaper.ui.detail

import com.bumptech.glide.f_2
import kotlinx.coroutines.launch

internal class GiftRewardCallback(private val activity: WallpaperDetailActivity) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val action = GiftRewardGrantAction(activity)
        // A missing wallpaper or lock gives 0, which takes the immediate path.
        val flag = activity.viewModel.wallpaper.value?.lock?.rewardCoin ?: 0
        if (flag <= 0) {
            action.invoke()
        } else {
            f_2.p(activity).launch {
                activity.startCoinCloseAnim(flag, action)
            }
        }
    }
}
