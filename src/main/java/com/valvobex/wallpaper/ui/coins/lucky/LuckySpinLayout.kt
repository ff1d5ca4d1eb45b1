/*
 * Custom spin button that switches its child views between a countdown state, a loading state and
 * two ready states, and follows the host lifecycle. The constructor inflates layout_lucky_spin
 * into itself, checks four children, attaches a click listener and applies state 12.
 * applySpinState records the state and sets each child and the root's clickability. startCountDown
 * starts a LuckySpinCountdownTimer and moves to state 11. As a LifecycleEventObserver it tracks
 * paused; on resume with resumePending set it returns to state 12 and calls onCountDownFinish, and
 * on destroy it cancels the timer.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.binding.DiyVideoBinding
import app.internal.n

class LuckySpinLayout(
    mContext: Context,
    attrs: AttributeSet?
) : FrameLayout(mContext, attrs, 0), LifecycleEventObserver {

    /**
     * Replaced on each accepted startCountDown and cancelled on ON_DESTROY; it is not reset to
     * null.
     */
    @JvmField
    var countDownTimer: LuckySpinCountdownTimer? = null

    @JvmField
    val binding: DiyVideoBinding

    /**
     * True after ON_STOP or ON_DESTROY, and false after ON_CREATE or ON_RESUME.
     */
    @JvmField
    var paused = false

    /**
     * Cleared on ON_CREATE and checked only on ON_RESUME. When it is true there, the view returns
     * to state 12 and onCountDownFinish runs once.
     */
    @JvmField
    var resumePending = false
    var onSpinClick: ((Int) -> Unit)? = null
    var onCountDownFinish: (() -> Unit)? = null
    /**
     * Mirrors the last value passed to applySpinState, so it is 12 right after construction.
     */
    var spinState = 0

    init {
        val layout = LayoutInflater.from(mContext)
            .inflate(R.layout.layout_lucky_spin, this, false)
        // Inflated with attachToRoot false and then added, so the inflated FrameLayout becomes a
        // child of this view and serves as the binding root.
        addView(layout)
        val frame = layout as FrameLayout
        binding = frame.let {
            // Id of the first required child that could not be found
            var missingId = R.id.iv_spin_ad
            val ivSpinAd = com.bumptech.glide.g_2.q(R.id.iv_spin_ad, layout) as AppCompatImageView?
            if (ivSpinAd != null) {
                missingId = R.id.iv_spin_bg
                val ivSpinBg = com.bumptech.glide.g_2.q(R.id.iv_spin_bg, layout) as AppCompatImageView?
                if (ivSpinBg != null) {
                    missingId = R.id.loadingBar
                    val loadingBar = com.bumptech.glide.g_2.q(R.id.loadingBar, layout) as ProgressBar?
                    if (loadingBar != null) {
                        missingId = R.id.tv_spin_time
                        val tvSpinTime = com.bumptech.glide.g_2.q(R.id.tv_spin_time, layout) as AppCompatTextView?
                        if (tvSpinTime != null) {
                            return@let DiyVideoBinding(
                                it,
                                it,
                                ivSpinAd,
                                ivSpinBg,
                                loadingBar,
                                tvSpinTime,
                            )
                        }
                    }
                }
            }
            // Reached when any check above found null. missingId is advanced before each check, so
            // a missing loadingBar after the two image views are found names R.id.loadingBar.
            throw NullPointerException(
                "Missing required view with ID: " + layout.resources.getResourceName(missingId)
            )
        }

        spinState = 12
        frame.setOnClickListener(com.applovin.impl.a.a.c_2(this, 5))
        // 12 matches none of 11, 13 or 14, so the layout starts in the else branch.
        applySpinState(12)
    }

    /**
     * Any value other than 11, 13 or 14 takes the else branch. Only state 13 makes the root
     * unclickable; every other state makes it clickable again.
     */
    fun applySpinState(state: Int) {
        spinState = state
        when (state) {
            // Countdown running: remaining time is shown
            11 -> {
                n.H(binding.tvSpinTime as AppCompatTextView)
                n.s(binding.ivSpinAd as AppCompatImageView)
                n.s(binding.loadingBar as ProgressBar)
                (binding.ivSpinBg as AppCompatImageView).setBackgroundResource(2131231445)
                n.H(binding.ivSpinBg as AppCompatImageView)
                (binding.root as FrameLayout).isClickable = true
            }
            // Loading: only the progress bar is shown and clicks are ignored
            13 -> {
                n.s(binding.tvSpinTime as AppCompatTextView)
                n.s(binding.ivSpinAd as AppCompatImageView)
                n.s(binding.ivSpinBg as AppCompatImageView)
                n.H(binding.loadingBar as ProgressBar)
                (binding.root as FrameLayout).isClickable = false
            }
            // Ready to spin without the ad badge
            14 -> {
                n.s(binding.tvSpinTime as AppCompatTextView)
                n.s(binding.loadingBar as ProgressBar)
                (binding.ivSpinBg as AppCompatImageView).setBackgroundResource(2131231444)
                n.H(binding.ivSpinBg as AppCompatImageView)
                n.s(binding.ivSpinAd as AppCompatImageView)
                (binding.root as FrameLayout).isClickable = true
            }
            // Ready to spin with the ad badge
            else -> {
                n.s(binding.tvSpinTime as AppCompatTextView)
                n.s(binding.loadingBar as ProgressBar)
                (binding.ivSpinBg as AppCompatImageView).setBackgroundResource(2131231444)
                n.H(binding.ivSpinBg as AppCompatImageView)
                n.H(binding.ivSpinAd as AppCompatImageView)
                (binding.root as FrameLayout).isClickable = true
            }
        }
    }

    /**
     * Negative times are ignored, and so is any call while tvSpinTime.isShown is true, which also
     * depends on this view and its ancestors being visible. Zero is accepted. For example,
     * startCountDown(30000) with tvSpinTime not shown creates and starts a timer with 30000 and
     * applies state 11.
     */
    fun startCountDown(millis: Long) {
        if (millis >= 0 && !(binding.tvSpinTime as AppCompatTextView).isShown) {
            countDownTimer = LuckySpinCountdownTimer(this, millis).also { it.start() }
            applySpinState(11)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                paused = false
                resumePending = false
            }
            Lifecycle.Event.ON_RESUME -> {
                paused = false
                // The flag is cleared before the state change and the callback run, so each
                // pending flag triggers them only once.
                if (resumePending) {
                    resumePending = false
                    applySpinState(12)
                    onCountDownFinish?.invoke()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                paused = true
            }
            Lifecycle.Event.ON_DESTROY -> {
                paused = true
                // Cancels any running timer; onCountDownFinish is not called on this path.
                countDownTimer?.cancel()
            }
            else -> {
                // Other events, such as ON_START and ON_PAUSE, leave the flags unchanged.
                return
            }
        }
    }

    companion object {
        @JvmField
        val initialState: Int = 0
    }
}
