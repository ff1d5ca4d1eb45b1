/*
 * Completion listener for the coin count-up animation. When the animation ends, it runs the
 * caller's finish callback first and then launches a coroutine from f_2.p(activity) that calls
 * delayDismissCoinLayout. Start, cancel and repeat events do nothing.
 */
package com.valvobex.wallpaper.ui.detail

import android.animation.Animator
import com.bumptech.glide.f_2
import app.internal.n
import kotlinx.coroutines.launch

class CoinCloseAnimatorListener(
    val activity: WallpaperDetailActivity,
    val finish: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        finish()
        f_2.p(activity).launch {
            activity.delayDismissCoinLayout()
        }
    }

    /**
     * Android still calls onAnimationEnd after a cancel, so finish also runs for a cancelled
     * animation.
     */
    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
