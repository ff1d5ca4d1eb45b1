/*
 * Shows a coin balance in an inflated text view next to a coin image, and animates changes to that
 * balance. Construction reads an optional android:src drawable and sets the text's padding and
 * margins to match. Callers then set the text directly or through launchAnime, which runs in a
 * lifecycle coroutine scope, waits if asked, then drives a ValueAnimator that rewrites the text on
 * every frame. The companion helpers wrap launchAnime or the shared startViewValueAnime utility.
 */
package com.valvobex.wallpaper.ui.coins

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.valvobex.util.dp
import com.valvobex.view.startViewValueAnime
import com.valvobex.view.AnimatorCallbackListener
import com.valvobex.wallpaper.R.styleable
import databinding.LayoutCoinsViewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoinsViewLayout(
    mContext: Context,
    attrs: AttributeSet?,
) : FrameLayout(mContext, attrs, 0) {
    private val binding = LayoutCoinsViewBinding.inflate(LayoutInflater.from(mContext), this, true)

    init {
        val typedArray = mContext.obtainStyledAttributes(attrs, styleable.CoinsViewLayout)
        val drawable = typedArray.getDrawable(styleable.CoinsViewLayout_android_src)
        // The typed array is recycled as soon as the drawable is read, so it must not be used
        // after this line.
        typedArray.recycle()
        val paddingRect = Rect()
        val leftSpace = 32.dp.toInt()
        var startMargin = 5.dp.toInt()
        var endMargin = 0
        // With a drawable, it sits at the text's end, with 2dp right padding and 8dp/6dp margins.
        // Without one, the text gets 8dp right padding, a 5dp start margin and no end margin.
        if (drawable != null) {
            paddingRect.set(leftSpace, 0, 2.dp.toInt(), 0)
            startMargin = 8.dp.toInt()
            endMargin = 6.dp.toInt()
            binding.coinsBalanceTV.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                drawable,
                null
            )
        } else {
            paddingRect.set(leftSpace, 0, 8.dp.toInt(), 0)
        }
        binding.coinsBalanceTV.setPadding(
            paddingRect.left,
            paddingRect.top,
            paddingRect.right,
            paddingRect.bottom
        )
        (binding.coinsBalanceTV.layoutParams as LayoutParams).apply {
            marginStart = startMargin
            marginEnd = endMargin
            // Reassigning layoutParams is what makes the view apply the changed margins.
            binding.coinsBalanceTV.layoutParams = this
        }
        // The callback is read at click time, so coinLayoutClick can be set after construction.
        setOnClickListener {
            coinLayoutClick?.invoke()
        }
    }

    var coinLayoutClick: (() -> Unit)? = null

    fun setBalanceNumber(number: Int) {
        binding.coinsBalanceTV.text = number.toString()
    }

    fun setBalanceText(text: CharSequence) {
        binding.coinsBalanceTV.text = text
    }

    val coinImageView: ImageView
        get() = binding.coinIV

    /**
     * Parses the shown text and throws if it is not a plain integer, for example after
     * setBalanceText with other text.
     */
    val currentCoin: Int
        get() = binding.coinsBalanceTV.text.toString().toInt()

    // Animates the balance from startValue to startValue + addValue after an optional delay.
    fun launchAnime(
        scopeLifecycle: LifecycleCoroutineScope,
        startValue: Int,
        addValue: Int,
        startPost: Long,
        finished: () -> Unit,
    ) {
        scopeLifecycle.launch {
            // A non-positive addValue calls finished at once and skips the delay, so the text
            // stays as it is.
            if (addValue <= 0) {
                finished.invoke()
                return@launch
            }
            // For example, startValue 10 and addValue 5 count up through 10 to 15.
            val end = startValue + addValue
            if (startPost > 0) {
                delay(startPost)
            }
            ValueAnimator.ofInt(startValue, end).run {
                addUpdateListener { anim ->
                    setBalanceText(anim.animatedValue.toString())
                }
                addListener(AnimatorCallbackListener(finished, 0))
                start()
            }
        }
    }

    companion object {
        const val INITIAL_BALANCE = 0

        @JvmStatic
        fun startValueAnime(
            coinsViewLayout: CoinsViewLayout,
            scopeLifecycle: LifecycleCoroutineScope,
            startValue: Int,
            endValue: Int,
            finished: () -> Unit,
        ) {
            // Uses no delay and shows each animated value as text before finished runs.
            startViewValueAnime(
                scopeLifecycle,
                startValue,
                endValue,
                0L,
                { coinsViewLayout.setBalanceText(it.toString()) },
                {
                    finished.invoke()
                }
            )
        }

        @JvmStatic
        fun startAnimeBalance(
            coinsViewLayout: CoinsViewLayout,
            scopeLifecycle: LifecycleCoroutineScope,
            startValue: Int,
            addValue: Int,
        ) {
            // Waits a fixed 200 ms before counting up and does nothing on completion.
            coinsViewLayout.launchAnime(
                scopeLifecycle = scopeLifecycle,
                startValue = startValue,
                addValue = addValue,
                startPost = 200L,
                finished = { }
            )
        }
    }
}
