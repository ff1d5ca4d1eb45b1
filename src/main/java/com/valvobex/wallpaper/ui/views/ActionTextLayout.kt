/*
 * Builds a compact control from layout_action_view: an icon and a text label inside a FrameLayout,
 * styled once in the constructor from ActionTextLayout attributes read by plain index. The icon
 * width also sets the label's left padding, so the text starts beside the icon. Clicks on the
 * whole layout go to actionLayoutClick. The companion animates a number into text through a
 * caller-supplied setter.
 */
package com.valvobex.wallpaper.ui.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.FrameTextBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import com.valvobex.view.startViewValueAnime
import com.valvobex.wallpaper.R.styleable
import androidx.core.content.ContextCompat

class ActionTextLayout @JvmOverloads constructor(mContext: Context, attrs: AttributeSet?) :
    FrameLayout(mContext, attrs) {
    private val binding: FrameTextBinding

    init {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_action_view, this, false)
        addView(view)
        // A null lookup result throws with the resource name, so a layout lacking this id fails as
        // soon as the view is constructed.
        val imageView = g_2.q(R.id.iv_action_logo, view) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_action_logo)
            )
        val titleView = g_2.q(R.id.tv_text, view) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_text)
            )
        // The cast requires the inflated root to be a FrameLayout.
        binding = FrameTextBinding(view as FrameLayout, imageView, titleView, 0)
        // The numeric indices below must match the order of entries in styleable.ActionTextLayout.
        val typedArray = mContext.obtainStyledAttributes(attrs, styleable.ActionTextLayout)
        val textCompoundDrawable = typedArray.getDrawable(7)
        // Color, size and text change only when their attribute is present; otherwise the values
        // from the inflated layout stay.
        if (typedArray.hasValue(9)) {
            val textColor =
                typedArray.getColor(
                    9,
                    ContextCompat.getColor(context, R.color.action_text_layout_color)
                )
            binding.titleView.setTextColor(textColor)
        }
        if (typedArray.hasValue(10)) {
            val textSize =
                typedArray.getDimensionPixelSize(
                    10,
                    resources.getDimensionPixelSize(R.dimen.action_text_layout_text_size)
                )
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        if (typedArray.hasValue(8)) {
            val textValue = typedArray.getString(8)
            binding.titleView.text = textValue
        }
        val background = typedArray.getDrawable(6)
        // Icon size defaults to 30 by 32 dp, converted to pixels.
        val ivWidth = typedArray.getDimensionPixelSize(
            5,
            DisplayUtils.dpToPx(30).toInt()
        )
        val ivHeight = typedArray.getDimensionPixelSize(
            0,
            DisplayUtils.dpToPx(32).toInt()
        )
        val marginStartTmp =
            typedArray.getDimensionPixelSize(3, 0)
        val marginEndTmp = typedArray.getDimensionPixelSize(2, 0)
        val marginTopTmp = typedArray.getDimensionPixelSize(4, 0)
        val marginBottomTmp =
            typedArray.getDimensionPixelSize(1, 0)
        binding.imageView.apply {
            // The cast needs the icon's parent to supply MarginLayoutParams; all four margins
            // default to 0.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                width = ivWidth
                height = ivHeight
                setMargins(
                    marginStartTmp,
                    marginTopTmp,
                    marginEndTmp,
                    marginBottomTmp
                )
            }
        }

        typedArray.recycle()
        val paddingRect = Rect()
        // Example: a 30 dp icon gives a left text padding of 26 dp in pixels, and the right
        // padding is 10 dp without an end drawable or 2 dp with one.
        val endPadding = ivWidth - DisplayUtils.dpToPx(4).toInt()
        if (textCompoundDrawable == null) paddingRect.set(endPadding, 0, DisplayUtils.dpToPx(10).toInt(), 0)
        else {
            paddingRect.set(endPadding, 0, DisplayUtils.dpToPx(2).toInt(), 0)
            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                textCompoundDrawable,
                null
            )
        }
        binding.titleView.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom)
        binding.imageView.background = background

        // The field is read at click time, so assigning actionLayoutClick later works, and while
        // it is null a click does nothing.
        setOnClickListener { actionLayoutClick?.invoke() }
    }

    var actionLayoutClick: (() -> Unit)? = null

    fun getActionView(): ImageView = binding.imageView

    val currentText get() = binding.titleView.text.toString()

    fun setText(text: CharSequence) {
        binding.titleView.text = text
    }

    fun setTextNumber(number: Int) {
        binding.titleView.text = number.toString()
    }

    companion object {
        /**
         * Animates from startValue to endValue through startViewValueAnime with 0L as its third
         * argument, turning each value into a String for setText; endAction defaults to a no-op.
         */
        @JvmStatic
        fun startValueAnime(
            scope: LifecycleCoroutineScope,
            startValue: Int, endValue: Int,
            setText: (String) -> Unit,
            endAction: () -> Unit = {}
        ) {
            startViewValueAnime(
                scope, startValue, endValue, 0L, { setText(it.toString()) }, endAction
            )
        }

        const val DEFAULT_STATE = 0
    }

}
