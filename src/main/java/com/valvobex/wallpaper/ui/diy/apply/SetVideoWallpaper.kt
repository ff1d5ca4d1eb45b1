/*
 * Saves a DIY video's Uri for VideoWallpaperEngine and signals progress to the view model, or
 * reports failure through _setAsError.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.content.Context
import androidx.core.net.toUri
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.setas.SetAsResult
import wallpaper.VideoWallpaperEngine

suspend fun setVideoWallpaper(
    context: Context,
    wallpaper: DiyVideoWallpaper,
    viewModel: DiyApplyViewModel,
) {
    try {
        // Only the application context is handed to save, so the caller's context is not passed
        // further.
        val appContext = context.applicationContext
        val videoUri = wallpaper.videoUrl?.toUri()
        if (videoUri == null) {
            // A missing videoUrl gives SetAsResult(false, true). A thrown exception gives
            // SetAsResult(false, false) and is also recorded with CrashReporter.
            viewModel._setAsError.value = OneShotEvent(SetAsResult(false, true))
            return
        }
        // The video wallpaper service plays the uri stored here.
        VideoWallpaperEngine.save(appContext, videoUri.toString())
        viewModel._progress.value = OneShotEvent(Unit)
    } catch (e: Exception) {
        viewModel._setAsError.value = OneShotEvent(SetAsResult(false, false))
        CrashReporter.recordException(e)
    }
}
