/*
 * Runs once a Lottie composition has loaded, handing the fragment's progress bar and then its
 * image view to n.s; the composition itself goes unused.
 */
package com.valvobex.wallpaper.ui.detail

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import app.internal.n

class AnimDetailLoadListener(val fragment: AnimDetailTestFragment) : LottieOnCompositionLoadedListener {

    override fun onCompositionLoaded(composition: LottieComposition?) {
        n.s(fragment.binding.progressBar)
        n.s(fragment.binding.imageView)
    }
}
