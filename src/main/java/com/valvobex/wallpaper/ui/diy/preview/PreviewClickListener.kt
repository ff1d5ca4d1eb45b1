/*
 * Handles the four buttons of DiyPreviewActivity, choosing its behaviour from the action id fixed
 * at construction. Ids 0 and 1 log a back click and close the screen. Id 2 saves through the view
 * model in a coroutine and, once saved, caches the wallpaper and source and moves to
 * DiyCompleteActivity. Any other id opens DiyApplyDialogFragment with the wallpaper.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import kotlinx.coroutines.launch
import cache.AppCache
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity
import app.internal.n

class PreviewClickListener(
    private val activity: DiyPreviewActivity,
    private val actionId: Int
) : View.OnClickListener {

    /**
     * Ids 0 and 1 behave identically, both logging "back_click".
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                AnalyticsReporter.logEvent(activity.extras, "diy_preview", "back_click")
                activity.finish()
            }

            1 -> {
                AnalyticsReporter.logEvent(activity.extras, "diy_preview", "back_click")
                activity.finish()
            }

            2 -> {
                // Runs on the activity's lifecycleScope with ExceptionReportingHandler as the
                // coroutine context.
                activity.lifecycleScope.launch(ExceptionReportingHandler.INSTANCE) {
                activity.viewModel.saveWallpaperToCache { saved ->
                    if (!saved) {
                        return@saveWallpaperToCache
                    }
                    // Reads the view model's copy, falling back to an empty wallpaper if it is
                    // null.
                    val diyWallpaper = activity.viewModel.wallpaper ?: emptyDiyWallpaper()
                    val source = activity.source
                    val intent = Intent(activity, DiyCompleteActivity::class.java)
                    AppCache.put(source, "source")
                    AppCache.put(diyWallpaper, "diy_wallpaper")
                    n.x(activity, intent)
                    activity.finish()
                }
                }
                // Logged as soon as the coroutine is launched, before the save result is known, so
                // it counts every tap, failed saves included.
                AnalyticsReporter.logEvent(activity.extras, "diy_preview", "save_click")
            }

            else -> {
                // Any id other than 0, 1 or 2, in practice 3 from tvApply, ends here; the
                // wallpaper is passed under the "arguments_args" key.
                val diyWallpaper = activity.viewModel.wallpaper ?: emptyDiyWallpaper()

                val fragment = DiyApplyDialogFragment()
                fragment.arguments = bundleOf("arguments_args" to diyWallpaper)

                w_2.o0(fragment, activity.supportFragmentManager, activity.TAG)
            }
        }
    }
}
