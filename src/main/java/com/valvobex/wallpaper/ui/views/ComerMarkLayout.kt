/*
 * A small badge view that inflates its layout, binds five required children, styles them from XML
 * attributes, and then sorts those children between n.r and n.H according to an integer state.
 * Callers set a count through setMarkNumber, setBridgeStyle or setDefaultStyleBridgeText, which
 * write the badge text and pick state 0 or 2. updateViewsForState can also be called directly, for
 * example with 4 or 8. The state is kept in currentState and handed to onComerMakeClickListener on
 * each tap of the inflated root, while playBounceAnimation animates the view bound as iconView
 * whatever the state.
 */
package com.valvobex.wallpaper.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.binding.NativeAdBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.wallpaper.R.styleable
import app.internal.n

class ComerMarkLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Fallback width and height for the mark state image: 30dp converted to pixels once, when
         * the companion is first initialized.
         */
        private val DEFAULT_SIZE: Int = DisplayUtils.dpToPx(30).toInt()
    }

    private val binding: NativeAdBinding
    var onComerMakeClickListener: ((Int) -> Unit)? = null

    /**
     * Holds the last value passed to updateViewsForState; it is set to 0 at the end of init.
     */
    var currentState = 0
        private set

    init {
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes the single child of this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_comer_mark, this, false)
        addView(view)
        val layout = view as FrameLayout
        // Looks up the required child views, failing with the id of the first missing one
        binding = run {
            var missingId = R.id.iv_comer_bg
            val comerBgView = g_2.q(R.id.iv_comer_bg, view) as AppCompatImageView?
            if (comerBgView != null) {
                missingId = R.id.iv_content_logo
                val contentLogoView = g_2.q(R.id.iv_content_logo, view) as AppCompatImageView?
                if (contentLogoView != null) {
                    missingId = R.id.iv_mark_state
                    val markStateView = g_2.q(R.id.iv_mark_state, view) as AppCompatImageView?
                    if (markStateView != null) {
                        missingId = R.id.loading_bar
                        val loadingBar = g_2.q(R.id.loading_bar, view) as ProgressBar?
                        if (loadingBar != null) {
                            missingId = R.id.tv_mark_number
                            val markNumberView = g_2.q(R.id.tv_mark_number, view) as AppCompatTextView?
                            if (markNumberView != null) {
                                return@run NativeAdBinding(
                                    layout,
                                    layout,
                                    comerBgView,
                                    contentLogoView,
                                    markStateView,
                                    loadingBar,
                                    markNumberView,
                                    1
                                )
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null; missingId is updated before each
            // lookup, so it names the view that failed.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }

        // Attributes are read by index into the styleable array: 2, 4 and 3 give the three
        // drawables, and 1 and 0 give width and height, each falling back to DEFAULT_SIZE when
        // unset.
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ComerMarkLayout)
        val logoBg = typedArray.getDrawable(2)
        val contentLogo = typedArray.getDrawable(4)
        val markStateBg = typedArray.getDrawable(3)

        val width = typedArray.getDimensionPixelSize(1, DEFAULT_SIZE)
        val height = typedArray.getDimensionPixelSize(0, DEFAULT_SIZE)

        // This must come after every read, because a TypedArray may not be used once it is
        // recycled.
        typedArray.recycle()

        binding.titleView.background = logoBg
        (binding.iconView as AppCompatImageView).setImageDrawable(contentLogo)
        (binding.subtitleView as AppCompatImageView).setImageDrawable(markStateBg)
        // The cast needs this view's parent to be a FrameLayout, or it throws ClassCastException.
        // Assigning layoutParams back is what makes the new size take effect.
        val lp = binding.subtitleView.layoutParams as LayoutParams
        lp.apply {
            this.width = width
            this.height = height
            binding.subtitleView.layoutParams = this
        }

        // currentState is read at tap time, so the listener gets the state that is current when
        // the click happens.
        layout.setOnClickListener {
            onComerMakeClickListener?.invoke(currentState)
        }

        // State 0 takes the else branch of updateViewsForState.
        updateViewsForState(0)
    }

    //region 静态变化
    fun setBridgeStyle(bridgeCount: Int, bgColor: Int) {
        (binding.adView as AppCompatTextView).setTextColor(ContextCompat.getColor(context, bgColor))
        (binding.adView as AppCompatTextView).setBackgroundResource(R.drawable.bg_shape_corners_8_solid_ffffff)
        // bgColor is treated as a color resource id and applied as the text colour, while the
        // white rounded background stays fixed. The count then goes through setMarkNumber with a
        // plus sign.
        setMarkNumber(bridgeCount, "+")
    }

    /**
     * Maps a count to badge text and a state. Zero or less clears the text and selects state 0,
     * and 100 or more shows 99+. Otherwise suffix is placed before the number, so 7 with "+" gives
     * "+7". Both non-empty cases select state 2.
     */
    fun setMarkNumber(number: Int, suffix: String) {
        val state: Int
        val text: String

        when {
            number <= 0 -> {
                state = 0
                text = ""
            }
            number >= 100 -> {
                state = 2
                text = "99+"
            }
            else -> {
                state = 2
                text = "$suffix$number"
            }
        }
        (binding.adView as AppCompatTextView).text = text
        updateViewsForState(state)
    }

    /**
     * A 300 ms scale dip from 1 to 0.6 and back is followed by a 300 ms wobble that repeats once,
     * about 900 ms in all.
     */
    fun playBounceAnimation() {
        // 定义弹动动画
        val scaleX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 0.6f, 0.8f, 1f)
        val scaleY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 0.6f, 0.8f, 1f)

        val bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.iconView as AppCompatImageView, scaleX, scaleY).apply {
            duration = 300
        }

        // 定义左右摇摆动画
        val rotation = ObjectAnimator.ofFloat(binding.iconView as AppCompatImageView, "rotation", -15f, 15f, -5f, 5f, 0f).apply {
            duration = 300
            repeatCount = 1
        }

        // 组合动画
        AnimatorSet().apply {
            setTarget(binding.iconView as AppCompatImageView)
            // An interpolator set on the AnimatorSet is applied to each of its child animators.
            interpolator = LinearInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // before makes the rotation start only after the scale animation ends.
            play(bounceAnimator).before(rotation)
            start()
        }
    }
    //endregion 静态变化

    //region 状态变化
    fun updateViewsForState(state: Int) {
        // The state is stored before the views change. Any value other than 2, 4 or 8, including
        // 0, falls to the else branch.
        currentState = state
        when (currentState) {
            // In each branch, every one of the five bound views is passed to exactly one of n.r or
            // n.H. State 2 is the one setMarkNumber selects when it shows a count.
            2 -> {
                n.r(binding.subtitleView)
                n.r(binding.imageView)
                n.H(binding.titleView)
                n.H(binding.iconView)
                n.H(binding.adView)
            }

            4 -> {
                n.r(binding.imageView)
                n.r(binding.adView)
                n.H(binding.titleView)
                n.H(binding.iconView)
                n.H(binding.subtitleView)
            }

            8 -> {
                n.r(binding.adView)
                n.r(binding.subtitleView)
                n.r(binding.titleView)
                n.r(binding.iconView)
                n.H(binding.imageView)
            }

            else -> {
                n.r(binding.adView)
                n.r(binding.subtitleView)
                n.r(binding.imageView)
                n.H(binding.titleView)
                n.H(binding.iconView)
            }
        }
    }

    /**
     * Works like setBridgeStyle, but with a fixed text colour resource and an orange rounded
     * background.
     */
    fun setDefaultStyleBridgeText(bridgeCount: Int) {
        (binding.adView as AppCompatTextView).setTextColor(ContextCompat.getColor(context, R.color.comer_bridge_text_color))
        (binding.adView as AppCompatTextView).setBackgroundResource(R.drawable.bg_shape_corners_8_solid_f6aa39)
        setMarkNumber(bridgeCount, "+")
    }
    //endregion 状态变化
}
