/*
 * Turns an upload result into a message dialog and analytics events. The success flag picks the
 * text and animated icon, and both dismissing and cancelling the dialog end the screen through
 * returnWallpaperAndFinish. The class implements the function type (Boolean) -> Unit, so an
 * instance can be passed directly as the view model's upload callback.
 */
package com.valvobex.wallpaper.ui.diy.upload

import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.dialog.MessageDialogFragment
import tracking.EventTracker

internal class DiyUploadResultCallback(private val activity: DiyUploadActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // These values are set on the companion object before the new MessageDialogFragment is
        // created and shown.
        MessageDialogFragment.apply {
            description =
                if (success) activity.getString(R.string.upload_successful)
                else activity.getString(R.string.upload_failed)
            iconResId = if (success) {
                R.drawable.anim_common_succeed
            } else {
                R.drawable.anim_common_failed
            }
            dismissCallback = {
                activity.returnWallpaperAndFinish()
                true
            }
            cancelCallback = {
                activity.returnWallpaperAndFinish()
            }
        }
        w_2.o0(MessageDialogFragment(), activity.supportFragmentManager, activity.TAG)
        // Success is reported to both AnalyticsReporter and EventTracker, while failure goes only
        // to AnalyticsReporter.
        if (success) {
            AnalyticsReporter.logEvent(activity.buildReportBundle(), "upload", "success")
            EventTracker.track(activity.buildReportBundle(), "upload", "success")
        } else {
            AnalyticsReporter.logEvent(activity.buildReportBundle(), "upload", "failed")
        }
    }
}
