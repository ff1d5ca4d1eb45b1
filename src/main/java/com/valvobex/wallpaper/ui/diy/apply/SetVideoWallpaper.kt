package com.valvobex.wallpaper.ui.diy.apply

import android.content.Context
import androidx.core.net.toUri
import com.android.billingclient.api.y_2
import app.activity.OneShotEvent
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.video.getVideoRotation
import com.valvobex.wallpaper.ui.setas.SetAsResult

suspend fun setVideoWallpaper(
    context: Context,
    wallpaper: DiyVideoWallpaper,
    viewModel: DiyApplyViewModel,
) {
    try {
        val appContext = context.applicationContext
        val videoUri = wallpaper.videoUrl?.toUri()
        // A missing videoUrl is reported the same way as an empty image path.
        if (videoUri == null) {
            viewModel.setAsError.value = OneShotEvent(SetAsResult(false, true))
            return
        }
        val videoRotation = appContext.getVideoRotation(videoUri)
        y_2.U(appContext, 2, videoUri, videoRotation)
        // progress fires only after every step above succeeds.
        viewModel.progress.value = OneShotEvent(Unit)
    } catch (e: Exception) {
        // Any exception becomes a failure with the second flag false, and is also sent to the
        // crash reporter.
        viewModel.setAsError.value = OneShotEvent(SetAsResult(false, false))
        CrashReporter.recordException(e)
    }
}
