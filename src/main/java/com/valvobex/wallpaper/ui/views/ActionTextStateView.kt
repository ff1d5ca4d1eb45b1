/*
 * Builds a control from layout_action_ad_text with an icon, a text container holding a label, and
 * a progress bar, styled once from ActionTextStateView attributes read by plain index. updateState
 * records a state code and decides which children go to n.r and which go to n.H; init finishes in
 * state 4. A click passes the current state code as text to onButtonClickListener. The property
 * setters later override the label's color, size and text and the container's background.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.ActionTextStateBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.wallpaper.R.styleable
import app.internal.n

class ActionTextStateView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val binding: ActionTextStateBinding

    /**
     * Only updateState writes this; it reads 0 until init ends with updateState(4).
     */
    var currentBavState: Int = 0
        private set

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_action_ad_text, this, false)
        addView(view)
        val ivAction = g_2.q(R.id.iv_action, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_action)
            )
        val llTextAction = g_2.q(R.id.ll_text_action, view) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.ll_text_action)
            )
        val loadingBar = g_2.q(R.id.loading_bar, view) as ProgressBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.loading_bar)
            )
        val tvText = g_2.q(R.id.tv_text, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text)
            )
        binding = ActionTextStateBinding(view as FrameLayout, ivAction, llTextAction, loadingBar, tvText, 3)
        val typedArray = context.obtainStyledAttributes(attrs, styleable.ActionTextStateView)
        // Width, height and the icon's bottom margin are applied only when index 3 is set; height
        // then defaults to DEFAULT_SIZE and the margin to 0.
        if (typedArray.hasValue(3)) {
            val width = typedArray.getDimensionPixelSize(3, DEFAULT_SIZE)
            val height =
                typedArray.getDimensionPixelSize(0, DEFAULT_SIZE)
            val margins =
                typedArray.getDimensionPixelSize(1, 0)
            // The cast requires the icon's parent to be a LinearLayout.
            ivAction.layoutParams = (ivAction.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = width
                this.height = height
            }
            ivAction.layoutParams = (ivAction.layoutParams as LinearLayout.LayoutParams).apply {
                bottomMargin = margins
            }
        }
        if (typedArray.hasValue(2)) {
            ivAction.setImageDrawable(typedArray.getDrawable(2))
        }
        // The drawable at index 4 becomes the text container's background even when it is null,
        // which clears any background from the layout.
        val loadingDrawable = typedArray.getDrawable(4)
        val text = typedArray.getText(5)
        val textColor = typedArray.getColor(6, Color.WHITE)
        // The fallback is 16 sp in pixels at the system scaledDensity; for example, a density of
        // 2.0 gives 32 px.
        val textSize = typedArray.getDimensionPixelSize(
            8,
            (16 * Resources.getSystem().displayMetrics.scaledDensity).toInt()
        )
        val textMarginTop = typedArray.getDimensionPixelSize(7, 0)
        typedArray.recycle()
        llTextAction.background = loadingDrawable
        tvText.text = text
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        tvText.setTextColor(textColor)
        // The value read from index 7 is applied as the label's bottom margin.
        tvText.layoutParams = (tvText.layoutParams as LinearLayout.LayoutParams).apply {
            bottomMargin = textMarginTop
        }

        // The root is disabled while the listener runs and re-enabled after it returns; the
        // listener receives the state as decimal text, such as "4".
        binding.root.setOnClickListener {
            it.isEnabled = false
            onButtonClickListener?.invoke(currentBavState.toString())
            it.isEnabled = true
        }

        updateState(4)
    }

    /**
     * Stores the code, then splits the four children between n.r and n.H. For 2, the text, icon
     * and container go to n.r and the progress bar goes to n.H. For 4, the icon and progress bar
     * go to n.r and the text and container go to n.H. Any other code reverses the grouping used
     * for 2.
     */
    fun updateState(button: Int) {
        currentBavState = button
        binding.apply {
            when (button) {
                2 -> {
                    n.r(tvText as AppCompatTextView)
                    n.r(ivAction as AppCompatImageView)
                    n.r(llTextAction as LinearLayout)
                    n.H(loadingBar as ProgressBar)
                }
                4 -> {
                    n.r(ivAction as AppCompatImageView)
                    n.r(loadingBar as ProgressBar)
                    n.H(tvText as AppCompatTextView)
                    n.H(llTextAction as LinearLayout)
                }
                else -> {
                    n.H(tvText as AppCompatTextView)
                    n.H(ivAction as AppCompatImageView)
                    n.H(llTextAction as LinearLayout)
                    n.r(loadingBar as ProgressBar)
                }
            }
        }

    }

    var onButtonClickListener: ((String) -> Unit)? = null

    /**
     * A value of 0 is stored but not applied, so the label keeps its current color.
     */
    var textColor: Int = 0
        set(color) {
            field = color
            if (0 == color) {
                return
            }
            (binding.tvText as AppCompatTextView).setTextColor(color)
        }

    /**
     * This goes through the TextView setter that takes sp, unlike the pixel size used in init; a
     * value of 0 is stored but ignored.
     */
    var textSize: Float = 0f
        set(size) {
            field = size
            if (0f == size) {
                return
            }
            (binding.tvText as AppCompatTextView).textSize = size
        }

    /**
     * A nonzero resource replaces the container background set in init; 0 changes nothing.
     */
    var backgroundRes: Int = 0
        set(drawableRes) {
            field = drawableRes
            if (0 == drawableRes) {
                return
            }
            (binding.llTextAction as LinearLayout).setBackgroundResource(drawableRes)
        }

    var buttonText: CharSequence
        get() = (binding.tvText as AppCompatTextView).text
        set(value) {
            (binding.tvText as AppCompatTextView).text = value
        }

    fun setActionAdVisible(visible: Boolean) {
        (binding.ivAction as AppCompatImageView).apply {
            // GONE rather than INVISIBLE, so a hidden icon takes no space.
            visibility = if (visible) VISIBLE else GONE
        }
    }

    companion object {
        /**
         * 25 dp in pixels, computed once when the companion initializes.
         */
        @JvmField
        val DEFAULT_SIZE = DisplayUtils.dpToPx(25).toInt()
    }

}
