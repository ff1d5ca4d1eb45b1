package com.valvobex.wallpaper.ui.coins.lucky

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import kotlinx.coroutines.launch

class LuckyClickListener(
    @JvmField val activity: LuckyActivity,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Mode 0 closes the activity. Any other mode reloads the lucky config in the view model's
        // scope, using ExceptionReportingHandler.INSTANCE.
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                val k = activity.viewModel
                k.viewModelScope.launch(ExceptionReportingHandler.INSTANCE) {
                    k.loadLuckyConfig()
                }
            }
        }
    }
}
