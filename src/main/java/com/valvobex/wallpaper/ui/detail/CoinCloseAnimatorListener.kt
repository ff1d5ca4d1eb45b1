package com.valvobex.wallpaper.ui.detail

import android.animation.Animator
import com.bumptech.glide.f_2
import app.internal.n

class CoinCloseAnimatorListener(
    val activity: WallpaperDetailActivity,
    val finish: () -> Unit
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        // finish is called before the coin layout dismissal is handed off, so it never waits for
        // that work.
        finish()
        n.v(f_2.p(activity), null, null, {
            activity.delayDismissCoinLayout()
        }, 3)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
