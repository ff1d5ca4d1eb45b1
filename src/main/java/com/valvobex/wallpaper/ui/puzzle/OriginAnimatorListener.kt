/*
 * Ties an animator to the origin-puzzle preview: the image view becomes visible at start, and at
 * the end the activity hides it unless it is finishing.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.animation.Animator
import android.view.View

class OriginAnimatorListener(val activity: PuzzleActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {
        with(activity.binding.ivOriginPuzzle) {
            visibility = View.VISIBLE
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        activity.runIfNotFinishing {
            activity.hideOriginPuzzle()
        }
    }

    /**
     * Left empty: a cancelled Animator still reports onAnimationEnd, where the hiding happens.
     */
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
