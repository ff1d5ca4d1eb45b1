/*
 * Starts the edit flow for a theme icon row: each click logs the w_theme_icon edit event, then
 * launches adapter.editClick1(holder) on MainCoroutineScope, with no mask check; both mode values
 * run the same steps.
 */
package com.valvobex.wallpaper.icon.adapter

import android.view.View
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.MainCoroutineScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class ThemeEditClickListener(
    private val adapter: ChangeIconAdapter,
    private val holder: ViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                AnalyticsReporter.logEvent(null, "w_theme_icon", "edit")
                // onClick does not wait for editClick1 to finish.
                MainCoroutineScope.INSTANCE.launch {
                    adapter.editClick1(holder)
                }
            }
            else -> {
                AnalyticsReporter.logEvent(null, "w_theme_icon", "edit")
                MainCoroutineScope.INSTANCE.launch {
                    adapter.editClick1(holder)
                }
            }
        }
    }
}
