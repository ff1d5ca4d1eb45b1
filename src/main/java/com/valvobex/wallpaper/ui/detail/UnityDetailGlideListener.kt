package com.valvobex.wallpaper.ui.detail

import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.g_2
import app.internal.n
import target.LoadTarget

class UnityDetailGlideListener(val fragment: UnityDetailTestFragment, val index: Int) :
    g_2<Drawable> {

    fun hideLoadingBar() {
        n.s(fragment.binding.loadingBar as ProgressBar)
    }

    /**
     * A failed load and a ready resource both end in the same loadingBar call.
     */
    override fun e(e: GlideException?) {
        n.s(fragment.binding.loadingBar as ProgressBar)
    }

    /**
     * All parameters are ignored, so the data source and first-resource flag never change the
     * outcome.
     */
    override fun i(
        drawable: Drawable?,
        model: Any?,
        target: LoadTarget?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ) {
        hideLoadingBar()
    }
}
