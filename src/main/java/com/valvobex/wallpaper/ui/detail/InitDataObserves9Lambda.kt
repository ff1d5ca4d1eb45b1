/*
 * Sets pendingReload first so it is already in place, then calls retrofit2.a.A with "unlock", the
 * bundle, true and 16.
 */
package com.valvobex.wallpaper.ui.detail

import android.os.Bundle

internal class InitDataObserves9Lambda(
    private val activity: WallpaperDetailActivity
) : (Bundle) -> Unit {
    override fun invoke(it: Bundle) {
        activity.pendingReload = true
        retrofit2.a.A(activity, "unlock", it, true, 16)
    }
}
