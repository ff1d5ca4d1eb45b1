/*
 * Handles clicks on the DIY upload screen: an action of 0 logs a close event with reason "back"
 * and finishes through returnWallpaperAndFinish, while any other action starts the view model's
 * upload and logs an upload_click event.
 */
package com.valvobex.wallpaper.ui.diy.upload

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import kotlinx.coroutines.launch

class DiyUploadClickListener(
    private val activity: DiyUploadActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // 0 closes the screen, any other action starts the upload
            0 -> {
                AnalyticsReporter.logEvent(
                    activity.buildReportBundle().apply {
                        putString("reason", "back")
                    },
                    "upload",
                    "close"
                )
                activity.returnWallpaperAndFinish()
            }

            else -> {
                activity.viewModel.apply {
                    // The upload runs in the view model's scope, not the click's, and any uncaught
                    // exception from it goes to ExceptionReportingHandler.
                    viewModelScope.launch(ExceptionReportingHandler.INSTANCE) {
                        uploadDiyWallpaper(activity.uploadWallpaperCallback())
                    }
                }
                // launch returns at once, so the click is logged before the upload finishes, even
                // if the upload is then skipped or fails.
                AnalyticsReporter.logEvent(
                    activity.buildReportBundle(),
                    "upload",
                    "upload_click"
                )
            }
        }
    }
}
