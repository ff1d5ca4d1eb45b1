/*
 * Holds the DIY wallpaper being applied and the LiveData events the apply dialog observes. The
 * mutable fields are public so that the click listener and top-level apply functions can write to
 * them, while observers read the read-only views. Both apply methods launch a top-level function
 * of the same name in viewModelScope and pass this view model in, so results come back through
 * these events. wallpaper must be set before a height-OS apply, or the call does nothing.
 */
package com.valvobex.wallpaper.ui.diy.apply

import android.app.WallpaperManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.diy.getWallpaperType
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.setas.SetAsResult
import app.activity.OneShotEvent
import kotlinx.coroutines.launch

class DiyApplyViewModel : ViewModel() {
    var wallpaper: DiyWallpaper? = null

    val _applyResult = MutableLiveData<OneShotEvent<Unit>>()
    val applyResult: LiveData<OneShotEvent<Unit>> = _applyResult

    val _progress = MutableLiveData<OneShotEvent<Unit>>()
    val progress: LiveData<OneShotEvent<Unit>> = _progress

    val _setAsResult = MutableLiveData<OneShotEvent<Unit>>()
    val setAsResult: LiveData<OneShotEvent<Unit>> = _setAsResult

    val _setAsSuccess = MutableLiveData<OneShotEvent<Unit>>()
    val setAsSuccess: LiveData<OneShotEvent<Unit>> = _setAsSuccess

    val _setAsError = MutableLiveData<OneShotEvent<SetAsResult>>()
    val setAsError: LiveData<OneShotEvent<SetAsResult>> = _setAsError


    fun setHeightOsWallpaper(ctx: Context, mode: Int) {
        // Only FLAG_SYSTEM, FLAG_LOCK or both together pass. The infix or binds tighter than !=,
        // so the third test compares with the combined mask (1 or 2 = 3). Any other mode returns
        // with no event.
        if (mode != WallpaperManager.FLAG_SYSTEM &&
            mode != WallpaperManager.FLAG_LOCK &&
            mode != WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK
        ) {
            return
        }
        // Read into a local so the coroutine applies the wallpaper present at call time, even if
        // the field changes later.
        val current = wallpaper ?: return
        viewModelScope.launch {
            // Fully qualified so the call reaches the top-level function, not this member of the
            // same name, which would recurse.
            com.valvobex.wallpaper.ui.diy.apply.setHeightOsWallpaper(current, this@DiyApplyViewModel, ctx, mode)
        }
    }

    fun setWallpaper(ctx: Context) {
        viewModelScope.launch {
            // Qualified for the same reason as above: an unqualified call would resolve to this
            // method.
            com.valvobex.wallpaper.ui.diy.apply.setWallpaper(this@DiyApplyViewModel, ctx)
        }
    }

    /** Reports the apply result with the DIY wallpaper's type. */
    fun diySetSuccess(wallpaper: DiyWallpaper?) =
        AnalyticsReporter.logEvent(bundleOf("type" to wallpaper?.let { getWallpaperType(it) }), "diy_preview", "set_success")

    /**
     * Mirrors diySetSuccess with the set_failed action; a null wallpaper is logged with a null
     * type.
     */
    fun diySetFailed(wallpaper: DiyWallpaper?) =
        AnalyticsReporter.logEvent(bundleOf("type" to wallpaper?.let { getWallpaperType(it) }), "diy_preview", "set_failed")
}
