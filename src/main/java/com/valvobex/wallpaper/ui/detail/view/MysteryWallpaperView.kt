/*
 * A view with a title, a gift image, a verify button and a loading bar; a click on the button is
 * passed to onTryUnlockListener. Callers drive it with updateState and the companion's state
 * codes, which pick the calls made on the bar and the button. startCloseAnim fades the view out,
 * and setVisibility(VISIBLE) brings alpha back so it can be shown again.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.binding.DiyVideoBinding
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.DisplayUtils
import app.internal.n

class MysteryWallpaperView @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet?
) : LinearLayout(mContext, attrs, 0) {

    companion object {

        /**
         * Fades alpha from 1 to 0 over 1000 ms. start runs as the fade begins and onEndCall runs
         * when it ends; ObjectAnimator also reports the end after a cancel. The view stays at
         * alpha 0 until something resets it.
         */
        fun MysteryWallpaperView.startCloseAnim(
            start: () -> Unit = {},
            onEndCall: () -> Unit
        ) {
            val alphaAnim =
                ObjectAnimator.ofFloat(this, "alpha", 1f, 0f).apply {
                    duration = 1000
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            start.invoke()
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            onEndCall.invoke()
                        }
                    })
                }
            alphaAnim.start()
        }

        const val STATE_DEFAULT = 256
        const val STATE_UPDATE_ING = 258
        const val STATE_FAILED = 272
    }


    private val binding: DiyVideoBinding
    /**
     * Last code passed to updateState. It is not checked against the constants, so any int is
     * stored.
     */
    var changeState: Int = 0
    /**
     * Read only at click time, so it may be set or replaced after construction; null makes the
     * click do nothing.
     */
    var onTryUnlockListener: (() -> Unit)? = null

    init {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.mystery_wallpapger_view_layout, this, false);
        addView(view);

        // A view missing from the layout is reported by its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val btnMysteryVerify = g_2.q(R.id.btnMysteryVerify, view) as AppCompatTextView?
            ?: throw missingView(R.id.btnMysteryVerify)
        val ivMysteryGift = g_2.q(R.id.ivMysteryGift, view) as AppCompatImageView?
            ?: throw missingView(R.id.ivMysteryGift)
        val layout = view as LinearLayout
        val mysteryUnlockLoading = g_2.q(R.id.mysteryUnlockLoading, view) as ProgressBar?
            ?: throw missingView(R.id.mysteryUnlockLoading)
        val tvMysteryTitle = g_2.q(R.id.tvMysteryTitle, view) as AppCompatTextView?
            ?: throw missingView(R.id.tvMysteryTitle)
        // The inflated root is passed as both the first and the fourth binding argument.
        binding = DiyVideoBinding(layout, btnMysteryVerify, ivMysteryGift, layout, mysteryUnlockLoading, tvMysteryTitle)

        val displayMetrics = Size(DisplayUtils.screenWidth, DisplayUtils.getScreenHeight(mContext))
        changeState = STATE_DEFAULT
        binding.tvMysteryTitle.apply {
            val params = layoutParams as ViewGroup.LayoutParams
            // Title height is 32% of screen height, truncated: for example, 2400 px gives 768 px.
            // The params are assigned back so the change is applied.
            params.height = (displayMetrics.height * 0.32f).toInt()
            layoutParams = params
        }

        binding.btnMysteryVerify.setOnClickListener {
            onTryUnlockListener?.invoke()
        }

        binding.root.setOnClickListener {

        }
        // Sets the bar and the button to the default pair of calls before any caller changes the
        // state.
        updateState(STATE_DEFAULT)

    }

    /**
     * Stores the code, then makes one call on the bar and one on the button. STATE_UPDATE_ING
     * gives them different calls, STATE_FAILED gives both n.s, and STATE_DEFAULT or any unknown
     * code gives the reverse of the updating pair.
     */
    fun updateState(state: Int) {
        changeState = state
        when (state) {
            STATE_UPDATE_ING -> {
                n.H(binding.mysteryUnlockLoading)
                n.s(binding.btnMysteryVerify)
            }

            STATE_FAILED -> {
                n.s(binding.mysteryUnlockLoading)
                n.s(binding.btnMysteryVerify)
            }

            else -> {
                n.s(binding.mysteryUnlockLoading)
                n.H(binding.btnMysteryVerify)
            }
        }
    }


    /**
     * Android calls this only when this view is inflated from XML, so a view built in code gets no
     * background here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setBackgroundResource(R.drawable.bg_shape_valvobex_mystery_detail)
    }


    /**
     * Resetting alpha on VISIBLE lets a view faded to 0 by startCloseAnim appear again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            alpha = 1f
        }
    }
}
