/*
 * Applies the view model's current DIY wallpaper with the same steps as setHeightOsWallpaper, but
 * with no which target. It returns without any event when viewModel.wallpaper is null.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.content.Context
import app.activity.OneShotEvent
import com.valvobex.wallpaper.misc.util.WallpaperUtils
import com.valvobex.wallpaper.ui.setas.SetAsResult
import java.io.File
import app.internal.n

suspend fun setWallpaper(viewModel: DiyApplyViewModel, context: Context) {
    val wallpaper = viewModel.wallpaper ?: return
    val imgUrl = n.q(wallpaper.imgUrl)
    if (imgUrl.isEmpty()) {
        viewModel._setAsError.value = OneShotEvent(SetAsResult(false, true))
        return
    }
    val file = File(imgUrl)
    val applyFile = WallpaperUtils.transformationTargetWallpaperFiles(context, file) ?: file
    var success: Boolean
    // When the manager call fails, bySystem stays false and success comes from launchSetAs. For
    // example, a failed manager call followed by a successful set-as gives SetAsResult(true,
    // false).
    var bySystem = WallpaperUtils.setWallpaperByWallpaperManager(context, applyFile)
    success = bySystem
    // Fall back to the system "set as" flow with the original file
    if (!bySystem) {
        success = WallpaperUtils.launchSetAs(context, file)
    }
    viewModel._setAsError.value = OneShotEvent(
        SetAsResult(success, bySystem)
    )
}
