/*
 * Plays an AnimationDrawable frame by frame with an ObjectAnimator that drives its currentIndex
 * property, from the first frame to the last or, when backwards is set, from the last to the
 * first. FrameInterpolator, built for the same drawable and direction, supplies both the timing
 * curve and the total duration. l starts the animator, m cancels it, k reverses it, and c reports
 * the reversed flag passed in.
 */
package drawable

import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import drawable.AnimatorHelper
import kotlin.jvm.internal.s_2

class FrameAnimationController(
    drawable: AnimationDrawable, backwards: Boolean, reversed: Boolean
) : s_2(0) {

    val animator: ObjectAnimator
    val reversed: Boolean

    init {
        val frames = drawable.numberOfFrames
        // For example, with 5 frames a forward run animates the index from 0 to 4 and a backwards
        // run from 4 to 0.
        val start = if (backwards) frames - 1 else 0
        val end = if (backwards) 0 else frames - 1

        val interpolator = FrameInterpolator(drawable, backwards)
        this.animator = ObjectAnimator.ofInt(drawable, "currentIndex", start, end).apply {
            AnimatorHelper.configure(this, true)
            // The duration comes from the same interpolator that shapes the timing, so both are
            // set from the same drawable and direction.
            duration = interpolator.duration
            this.interpolator = interpolator
        }
        this.reversed = reversed
    }

    override fun c(): Boolean = reversed

    override fun k() {
        animator.reverse()
    }

    override fun l() {
        animator.start()
    }

    override fun m() {
        animator.cancel()
    }
}
