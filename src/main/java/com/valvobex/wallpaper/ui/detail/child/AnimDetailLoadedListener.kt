/*
 * Waits for a Lottie composition to finish loading, then passes the fragment's progress bar and
 * then its image view to n.s.
 */
package com.valvobex.wallpaper.ui.detail.child

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieOnCompositionLoadedListener
import app.internal.n

class AnimDetailLoadedListener(private val fragment: AnimDetailFragment): LottieOnCompositionLoadedListener {
    override fun onCompositionLoaded(composition: LottieComposition?) {
        n.s(fragment.binding.progressBar)
        n.s(fragment.binding.imageView)
    }

}
