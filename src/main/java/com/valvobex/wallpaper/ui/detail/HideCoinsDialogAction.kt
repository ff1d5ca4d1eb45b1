/*
 * Hides the coins dialog by setting mutableCoinsDialog to false; delayDismissCoinLayout runs it
 * after its delay.
 */
package com.valvobex.wallpaper.ui.detail

internal class HideCoinsDialogAction(private val activity: WallpaperDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.mutableCoinsDialog.value = false
    }
}
