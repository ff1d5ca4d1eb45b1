package com.valvobex.wallpaper.ui.detail.child

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.g_2
import kotlin.jvm.internal.n
import target.ResourceTarget

/**
 * Every clazz value takes the same path in each method.
 */
class UnityDetailImageListener(
    private val fragment: UnityDetailFragment,
    private val clazz: Int
): g_2 {

    /**
     * Failure and success both end in hideProgressBar, so the bar is handled however the load
     * finishes.
     */
    override fun e(p0: GlideException?) {
        when(clazz) {
            0 -> {
                hideProgressBar()
            }
            else -> {
                hideProgressBar()
            }
        }
    }

    override fun i(
        resource: Any?,
        model: Any?,
        target: ResourceTarget,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ) {
        when(clazz) {
            0 -> {
                // resource must be a Drawable or null, or this cast throws ClassCastException.
                val drawable = resource as Drawable?
                hideProgressBar()
            }
            else -> {
                val drawable = resource as Drawable?
                hideProgressBar()
            }
        }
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
