package com.valvobex.wallpaper.ui.detail

import com.airbnb.lottie.z_2
import app.internal.n

/**
 * Reads fragment.binding on every callback, so the binding must still exist then.
 */
class AnimDetailLoadListener(val fragment: AnimDetailTestFragment) : z_2 {

    override fun a() {
        n.s(fragment.binding.loadingBar)
        n.s(fragment.binding.imageView)
    }
}
