/*
 * Click handler for the two buttons of the wallpaper preview dialog, chosen by `action`. Both
 * paths end with the same `w_2.r(dialog)` call. Only action 0 first logs a "w_preview" click event
 * and posts a fragment result asking the host to open the wallpaper detail.
 */
package com.valvobex.wallpaper.ui.feed

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.valvobex.wallpaper.misc.report.AnalyticsReporter

class PreviewClickListener(
    private val dialog: WallpaperPreviewDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                AnalyticsReporter.logEvent(
                    dialog.source?.let { source ->
                        dialog.wallpaper?.let { wallpaper ->
                            com.android.billingclient.api.w_2.F(null, wallpaper, source)
                        }
                    },
                    "w_preview",
                    "click"
                )
                // `WallpapersFragmentResultHandler` reacts to this value by opening the detail for
                // the fragment's current wallpaper.
                dialog.setFragmentResult(
                    "request_detail_code",
                    bundleOf("result_detail_code" to "to_wallpaper_detail")
                )
                com.android.billingclient.api.w_2.r(dialog)
            }
            else -> {
                com.android.billingclient.api.w_2.r(dialog)
            }
        }
    }
}
