/*
 * Reacts to a Lottie loading failure by passing the fragment's progress bar to n.s; the throwable
 * is ignored.
 */
package com.valvobex.wallpaper.ui.detail

import com.airbnb.lottie.LottieListener
import app.internal.n

class AnimDetailErrorListener(val fragment: AnimDetailTestFragment) : LottieListener<Throwable> {

    override fun onResult(e: Throwable?) {
        n.s(fragment.binding.progressBar)
    }
}
