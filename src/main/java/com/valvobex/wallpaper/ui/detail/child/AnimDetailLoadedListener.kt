package com.valvobex.wallpaper.ui.detail.child

import com.airbnb.lottie.z_2
import kotlin.jvm.internal.n

/**
 * fragment.binding is read when a() runs, not at construction, so the fragment's view must exist
 * then.
 */
class AnimDetailLoadedListener(private val fragment: AnimDetailFragment): z_2 {
    override fun a() {
        n.s(fragment.binding.progressBar)
        n.s(fragment.binding.imageView)
    }

}
