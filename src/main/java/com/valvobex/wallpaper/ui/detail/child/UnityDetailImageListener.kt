/*
 * Glide request listener for the fragment's image load: on failure and on success it calls
 * hideProgressBar, which passes the fragment's progress bar binding to n.s. Both callbacks return
 * false, so Glide still applies the loaded drawable or the error to the target itself.
 */
package com.valvobex.wallpaper.ui.detail.child

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.internal.n

class UnityDetailImageListener(
    private val fragment: UnityDetailFragment,
    private val clazz: Int
): RequestListener<Drawable> {

    override fun onLoadFailed(p0: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        // Every clazz value takes the same path here and in the other two methods, so clazz does
        // not change the outcome.
        when(clazz) {
            0 -> {
                hideProgressBar()
            }
            else -> {
                hideProgressBar()
            }
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        when(clazz) {
            0 -> {
                val drawable = resource as Drawable?
                hideProgressBar()
            }
            else -> {
                val drawable = resource as Drawable?
                hideProgressBar()
            }
        }
        return false
    }

    fun hideProgressBar() {
        when(clazz) {
            0 -> {
                val binding = fragment.binding.progressBar
                n.s(binding)
            }
            else -> {
                val binding = fragment.binding.progressBar
                n.s(binding)
            }
        }
    }
}
