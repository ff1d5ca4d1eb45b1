/*
 * Handles a click on the author area: while the author label is shown it passes that view to n.r,
 * otherwise it either starts the unlock directly or shows the download dialog first.
 */
package com.valvobex.wallpaper.ui.detail

import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

internal class AuthorClickCallback(private val activity: WallpaperDetailActivity) :
    (Unit) -> Unit {
    override fun invoke(it: Unit) {
        with(activity) {
            if (binding.tvWallpaperAuthor.isShown) {
                n.r(binding.tvWallpaperAuthor)
            } else {
                // The dialog is skipped when downloads are off, when the hint was already shown
                // with downloads on, or when ads are removed.
                if ((downloadHintShown && downloadEnabled) || !downloadEnabled
                    || SubscriptionState.hasRemoveAds()
                ) {
                    viewModel.onUnlockClick(appContext, true)
                } else {
                    showDownloadDialog()
                }
            }
        }
    }
}
