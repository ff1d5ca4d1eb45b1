/*
 * Handles clicks on the unlock-success screen. Close (0) and apply (any other type) both log an
 * event, set RESULT_OK with a "result_code" extra of "exit" or "apply", and finish, so the caller
 * tells them apart only by that string. History (1) logs, stores MyWallpaperArgs in AppCache, and
 * calls n.x without finishing.
 */
package com.valvobex.wallpaper.ui.unlock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import cache.AppCache
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import app.internal.n

class UnlockCompleteClickListener(
    private val activity: UnlockCompleteActivity,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val event = "close"
                val wallpaper = activity.wallpaper
                // Close passes the fixed string "icon" where the other branches pass
                // activity.source; with no wallpaper, an empty bundle is logged.
                val bundle =
                    if (wallpaper != null) w_2.F(null, wallpaper, "icon") else Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "unlock_success", event)
                val result = Intent().apply {
                    putExtra("result_code", "exit")
                }
                // setResult must come before finish, or the caller would not get the result.
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }

            1 -> {
                val event = "history_click"
                val wallpaper = activity.wallpaper
                val string = activity.source
                val bundle = if (wallpaper != null) w_2.F(null, wallpaper, string) else Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "unlock_success", event)
                n.x(
                    activity,
                    Intent(activity, MyWallpaperActivity::class.java).apply {
                        // The args go into AppCache under "my_wallpaper_args" rather than into the
                        // Intent, and this activity stays open.
                        AppCache.put(
                            MyWallpaperArgs("unlock_success", "Diy"),
                            "my_wallpaper_args"
                        )
                    }
                )
            }

            else -> {
                // This branch covers type 2 and any other value outside 0 and 1.
                val event = "apply_click"
                val wallpaper = activity.wallpaper
                val string = activity.source
                val bundle = if (wallpaper != null) w_2.F(null, wallpaper, string) else Bundle.EMPTY
                AnalyticsReporter.logEvent(bundle, "unlock_success", event)
                val result = Intent().apply {
                    putExtra("result_code", "apply")
                }
                activity.setResult(Activity.RESULT_OK, result)
                activity.finish()
            }
        }
    }
}
