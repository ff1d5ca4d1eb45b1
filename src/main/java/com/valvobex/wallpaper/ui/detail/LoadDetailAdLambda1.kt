/*
 * Hides the ad container with GONE, so it also stops taking up layout space.
 */
package com.valvobex.wallpaper.ui.detail

import android.view.View

internal class LoadDetailAdLambda1(
    private val activity: WallpaperDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.adLayout.setVisibility(View.GONE)
    }
}
