/*
 * Centred, untitled dialog that shows a lucky-spin award: the current balance, the amount won and
 * an optional "again" button. Callers set balance, awardAmount and showAgain before the view is
 * created, because onViewCreated reads them only once. onCreateView checks seven children in order
 * and throws on the first missing one. onStart makes the dialog non-cancellable. onViewCreated
 * fills the texts and attaches LuckySpinClickListener with mode 0 to the OK text and mode 1 to the
 * again frame.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.FunCallBack
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.base.BaseDialogFragment
import com.valvobex.wallpaper.ui.coins.CoinsViewLayout
import databinding.DialogFragmentLuckyAwardBinding

class LuckyAwardDialogFragment : BaseDialogFragment() {

    /**
     * Delegated to w_2.j(this). It is assigned in onCreateView and read in onViewCreated; the
     * private setter keeps replacement inside this class.
     */
    var binding: DialogFragmentLuckyAwardBinding by w_2.j(
        this
    )
        private set

    @JvmField
    var callback: FunCallBack? = null

    /**
     * Shown through coinLayout as plain text; for example, 120 becomes "120".
     */
    @JvmField
    var balance = 0

    /**
     * Converted to a string and formatted into R.string.lucky_award_text.
     */
    @JvmField
    var awardAmount = 0

    /**
     * When false, flAgain is GONE, so its mode-1 click listener cannot be reached by the user.
     */
    @JvmField
    var showAgain = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is created, for the style and STYLE_NO_TITLE to
        // take effect.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested before any content is inflated, because a window feature can only be requested
        // before its content is set.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        val inflate = inflater.inflate(R.layout.dialog_fragment_lucky_award, container, false)
        // Id of the first required child that could not be found
        var missingId = R.id.coin_layout
        val coinLayout = com.bumptech.glide.g_2.q(R.id.coin_layout, inflate) as CoinsViewLayout?
        if (coinLayout != null) {
            missingId = R.id.fl_again
            val flAgain = com.bumptech.glide.g_2.q(R.id.fl_again, inflate) as FrameLayout?
            if (flAgain != null) {
                missingId = R.id.iv_bg_award
                val ivBgAward = com.bumptech.glide.g_2.q<View>(R.id.iv_bg_award, inflate)
                if (ivBgAward != null) {
                    missingId = R.id.iv_spin_ad
                    // iv_spin_ad and tv_award_again are only checked for presence; neither is
                    // passed to the binding.
                    if ((com.bumptech.glide.g_2.q(R.id.iv_spin_ad, inflate) as AppCompatImageView?) != null) {
                        missingId = R.id.tv_award_again
                        if ((com.bumptech.glide.g_2.q(R.id.tv_award_again, inflate) as AppCompatTextView?) != null) {
                            missingId = R.id.tv_award_ok
                            val tvAwardOk = com.bumptech.glide.g_2.q(R.id.tv_award_ok, inflate) as AppCompatTextView?
                            if (tvAwardOk != null) {
                                missingId = R.id.tv_award_text
                                val tvAwardText =
                                    com.bumptech.glide.g_2.q(R.id.tv_award_text, inflate) as AppCompatTextView?
                                if (tvAwardText != null) {
                                    binding = DialogFragmentLuckyAwardBinding(
                                        inflate as ConstraintLayout,
                                        coinLayout,
                                        flAgain,
                                        ivBgAward,
                                        tvAwardOk,
                                        tvAwardText
                                    )
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any check above found null. missingId is advanced before each check, so a
        // missing tv_award_text after six found views names R.id.tv_award_text.
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(missingId))
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // Together with setCanceledOnTouchOutside(false), back presses and outside taps do not
            // dismiss the dialog. Because this is applied in onStart, it is reapplied each time
            // the dialog starts.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener(
                LuckyDialogCancelListener(0)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coinLayout.setBalanceText(balance.toString())
        binding.tvAwardText.text = getString(R.string.lucky_award_text, awardAmount.toString())
        // GONE rather than INVISIBLE, so the frame takes no space when hidden.
        binding.flAgain.visibility = if (showAgain) View.VISIBLE else View.GONE
        binding.tvAwardOk.setOnClickListener(
            LuckySpinClickListener(this, 0)
        )
        binding.flAgain.setOnClickListener(
            LuckySpinClickListener(this, 1)
        )
    }
}
