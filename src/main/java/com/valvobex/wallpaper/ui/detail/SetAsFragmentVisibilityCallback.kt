/*
 * Shows or hides the set-as fragment by forwarding the flag to showSetAsFragment.
 */
package com.valvobex.wallpaper.ui.detail

internal class SetAsFragmentVisibilityCallback(private val activity: WallpaperDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        activity.showSetAsFragment(show)
    }
}
