package com.valvobex.wallpaper.ui.detail

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.internal.n

/**
 * Hides the test Unity page's loading bar once its image has loaded or failed; type is the load
 * branch (0 webp, 1 other) and both end the same way. Glide still sets the result itself.
 */
class ImageLoadListener(private val fragment: UnityDetailTestFragment, private val type: Int) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        n.s(fragment.binding.loadingBar)
        return false
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
    ): Boolean {
        n.s(fragment.binding.loadingBar)
        return false
    }
}
