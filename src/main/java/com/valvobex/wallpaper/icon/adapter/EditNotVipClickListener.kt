/*
 * Starts the non-VIP edit flow for one icon row: when the row's mask is not visible, a click logs
 * the w_theme_icon edit event and launches adapter.editNotVipClick1(holder) on MainCoroutineScope;
 * both mode values do the same.
 */
package com.valvobex.wallpaper.icon.adapter

import android.view.View
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.util.MainCoroutineScope
import app.binding.AppIconUnlockBaseBinding
import kotlinx.coroutines.launch
import viewholder.AppIconViewHolder

class EditNotVipClickListener(
    private val binding: AppIconUnlockBaseBinding,
    private val adapter: ChangeIconAdapter,
    private val holder: AppIconViewHolder,
    private val mode: Int
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 ->
                if (binding.mask.visibility != View.VISIBLE) {
                    AnalyticsReporter.logEvent(null, "w_theme_icon", "edit")
                    // launch does not block, so onClick returns before editNotVipClick1 finishes.
                    MainCoroutineScope.INSTANCE.launch {
                        adapter.editNotVipClick1(holder)
                    }
                }
            else -> {
                if (binding.mask.visibility != View.VISIBLE) {
                    AnalyticsReporter.logEvent(null, "w_theme_icon", "edit")
                    MainCoroutineScope.INSTANCE.launch {
                        adapter.editNotVipClick1(holder)
                    }
                }
            }
        }
    }
}
