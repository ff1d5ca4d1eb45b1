/*
 * Two animation helpers for views. move flies an ImageView between two screen points while
 * spinning it, by turning both points into translations measured from the view's own centre.
 * startViewValueAnime animates an integer from start to target on the main thread, passes each
 * frame's value to displayValue, and calls onEnd when the animation finishes.
 */
package com.valvobex.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun move(
    view: ImageView,
    startPoint: IntArray,
    endPoint: IntArray,
    startOffsetX: Int = 0,
    startOffsetY: Int = 0,
    duration: Long = 600L,
    startCallback: (() -> Unit)? = { view.visibility = View.VISIBLE },
    endCallback: (() -> Unit)? = { view.visibility = View.GONE }
) {
    // Translation is reset first because getLocationOnScreen includes the current translation;
    // without the reset, the shift from an earlier run would skew the measured centre.
    view.translationX = 0f
    view.translationY = 0f

    // Centre of the view on screen
    val offset = IntArray(2)
    view.getLocationOnScreen(offset)
    offset[0] += view.width / 2
    offset[1] += view.height / 2

    // For example, with the view centred at (500,1000) and startPoint at (100,200), the
    // translation becomes (-400,-800), which puts the centre on the start point.
    view.translationX = startPoint[0].toFloat() - offset[0] + startOffsetX
    view.translationY = startPoint[1].toFloat() - offset[1] + startOffsetY

    view.rotation = 0f
    // The view rotates from 0 to 1080 degrees, which is three full turns, after a 100 ms delay. By
    // default it is shown at the start and hidden at the end, and passing null for either callback
    // leaves visibility unchanged.
    view.animate()
        .translationX(endPoint[0].toFloat() - offset[0])
        .translationY(endPoint[1].toFloat() - offset[1])
        .rotation(360f * 3)
        .setInterpolator(DecelerateInterpolator())
        .withStartAction(startCallback?.let { Runnable { it() } })
        .setUpdateListener(null)
        .withEndAction(endCallback?.let { Runnable { it() } })
        .setStartDelay(100)
        .setDuration(duration)
}

fun startViewValueAnime(
    scope: LifecycleCoroutineScope,
    start: Int,
    target: Int,
    duration: Long,
    displayValue: (Int) -> Unit,
    onEnd: () -> Unit
) {
    // The animator is created on the main thread because ValueAnimator needs a Looper. If the
    // scope is already cancelled, the block never runs and onEnd is never called.
    scope.launch(Dispatchers.Main) {
        val v = AnimatorSet()
        val animator = ValueAnimator.ofFloat(start.toFloat(), target.toFloat()).apply {
            this.duration = duration
            addUpdateListener {
                val value = (it.animatedValue as Float)
                // toInt truncates toward zero, so a frame at 99.7 shows 99; only the final frame,
                // where animatedValue equals target, shows the target exactly.
                displayValue(value.toInt())
            }
        }
        v.playSequentially(animator)
        v.addListener(object : Animator.AnimatorListener {

            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // An Animator also calls onAnimationEnd after a cancel, so onEnd fires on a
                // cancelled run too.
                onEnd.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        v.start()
    }
}
