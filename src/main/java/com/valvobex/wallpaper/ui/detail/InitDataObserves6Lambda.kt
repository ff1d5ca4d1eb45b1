/*
 * Writes each coin balance into the balance text and copies it into the coin view model's navLive.
 */
package com.valvobex.wallpaper.ui.detail

internal class InitDataObserves6Lambda(
    private val activity: WallpaperDetailActivity
) : (Int?) -> Unit {
    override fun invoke(it: Int?) {
        activity.binding.coinsBalanceTV.text = it.toString()
        activity.coinViewModel.navLive.value = it!!
    }
}
