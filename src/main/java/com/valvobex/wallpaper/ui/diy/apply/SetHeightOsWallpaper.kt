/*
 * Sets a DIY image as wallpaper for the target given by which and reports the outcome through
 * _setAsError as a SetAsResult. It passes imgUrl through n.q and stops on an empty result. It then
 * tries the wallpaper manager with the transformed file, or the original when transformation
 * returns null. If that fails, it falls back to launchSetAs with the original file.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.content.Context
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.util.WallpaperUtils
import com.valvobex.wallpaper.ui.setas.SetAsResult
import java.io.File
import app.internal.n

suspend fun setHeightOsWallpaper(
    wallpaper: DiyWallpaper,
    viewModel: DiyApplyViewModel,
    context: Context,
    which: Int,
) {
    val imgUrl = n.q(wallpaper.imgUrl)
    if (imgUrl.isEmpty()) {
        viewModel._setAsError.value = OneShotEvent(SetAsResult(false, true))
        return
    }
    val file = File(imgUrl)
    val applyFile = WallpaperUtils.transformationTargetWallpaperFiles(context, file) ?: file
    var success: Boolean
    var bySystem = WallpaperUtils.setWallpaperByWallpaperManager(context, applyFile, which)
    success = bySystem
    // Fall back to the system "set as" flow with the original file
    if (!bySystem) {
        success = WallpaperUtils.launchSetAs(context, file)
    }
    viewModel._setAsError.value = OneShotEvent(
        SetAsResult(success, bySystem)
    )
}
