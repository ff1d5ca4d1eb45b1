/*
 * Glide request listener for UnityDetailTestFragment. A failed load and a ready drawable both pass
 * the fragment's loadingBar to n.s, so the same call runs on either outcome. Both callbacks return
 * false, so Glide still carries out its own handling: it sets the drawable on success or applies
 * any error fallback on failure. The index field is stored but not read here.
 */
package com.valvobex.wallpaper.ui.detail

import android.graphics.drawable.Drawable
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.internal.n

class UnityDetailGlideListener(val fragment: UnityDetailTestFragment, val index: Int) :
    RequestListener<Drawable> {

    fun hideLoadingBar() {
        // The cast requires loadingBar to be a ProgressBar; any other view type throws
        // ClassCastException here.
        n.s(fragment.binding.loadingBar as ProgressBar)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        n.s(fragment.binding.loadingBar as ProgressBar)
        // Returning false tells Glide the failure was not consumed, so Glide's normal error
        // handling still runs.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        hideLoadingBar()
        // Returning false lets Glide put the drawable into the target itself.
        return false
    }
}
