/*
 * Opens UnlockCompleteActivity through setAsLauncher and hands data over by AppCache keys rather
 * than intent extras.
 */
package com.valvobex.wallpaper.ui.detail

import android.content.Intent
import cache.AppCache
import com.android.billingclient.api.y_2
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.unlock.UnlockCompleteActivity

internal class UnlockCompleteLaunchCallback(private val activity: WallpaperDetailActivity) :
    (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Returns without launching when no wallpaper is loaded.
        val args = activity.viewModel.wallpaper.value ?: return
        val source = activity.source
        val intent = Intent(activity, UnlockCompleteActivity::class.java)
        // Both values are cached before the launch: "wallpaper_args_unlock" holds the source and
        // wallpaper, and "boolean_data" holds the callback's flag.
        AppCache.put(WallpaperArgs(source, args), "wallpaper_args_unlock")
        AppCache.put(value, "boolean_data")
        y_2.K(activity.setAsLauncher, intent)
    }
}
