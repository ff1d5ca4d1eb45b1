/*
 * Shows a centred, frameless dialog with a message and two buttons, configured entirely through
 * mutable companion fields that a caller sets before showing it. Because those fields are static,
 * every instance reads the same settings and callbacks, and a value stays in place for later shows
 * until it is reset. onCreate picks the style and onCreateView inflates the layout. onViewCreated
 * applies each field only when it differs from its -1 or empty default, so layout values stay
 * otherwise. onStart applies cancel rules and hooks the dismiss and cancel callbacks to the
 * dialog.
 */
package com.valvobex.wallpaper.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.DialogFragmentGeneralBinding

class GeneralDialogFragment : DialogFragment() {

    companion object {
        /**
         * Runs after the fragment's own onDismiss, from the listener installed in onStart;
         * cancelListener likewise runs after onCancel.
         */
        var dismissListener: (() -> Unit)? = null
        var cancelListener: (() -> Unit)? = null
        // Button callbacks; a button closes the dialog unless its callback returns false.
        var onOkClick: (() -> Boolean)? = null
        var onCancelClick: (() -> Boolean)? = null

        // 控件属性
        var cancelable = true
        var canceledOnTouchOutside = false
        /**
         * -1 means keep whatever the layout defines.
         */
        var backgroundRes = -1

        var textMessage: CharSequence = ""
        /**
         * Colour fields hold colour resource ids resolved through getColor, not ARGB values; size
         * fields go to setTextSize(float), which reads them as sp.
         */
        var textColor = -1
        var textSize = -1

        var negativeText: CharSequence = ""
        var negativeTextColor = -1
        var negativeTextSize = -1
        var negativeBackgroundRes = -1

        var positiveText: CharSequence = ""
        var positiveTextColor = -1
        var positiveTextSize = -1
        var positiveBackgroundRes = -1
    }

    /**
     * Assigned in onCreateView, then read by onViewCreated, which runs after it.
     */
    private var binding: DialogFragmentGeneralBinding by w_2.j(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be chosen before the dialog is built, so it is set here rather than in
        // a later callback.
        setStyle(STYLE_NO_FRAME, R.style.CenterDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requestFeature has to come before the dialog's content is set, which DialogFragment does
        // only after this view is returned.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding = DialogFragmentGeneralBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Setting these listeners replaces the ones DialogFragment installs itself, so each lambda
        // first forwards to onDismiss or onCancel to keep the fragment's normal teardown.
        dialog?.apply {
            // With cancelable false, neither the back key nor an outside touch closes the dialog;
            // outside touches stay ignored by default either way.
            setCancelable(cancelable)
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setOnDismissListener {
                this@GeneralDialogFragment.onDismiss(it)
                dismissListener?.invoke()
            }
            setOnCancelListener {
                this@GeneralDialogFragment.onCancel(it)
                cancelListener?.invoke()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (backgroundRes != -1) {
            binding.root.setBackgroundResource(backgroundRes)
        }

        val context = requireContext()

        binding.tvGeneralText.run {
            // An empty message leaves the layout text, so text cannot be cleared by setting "".
            if (textMessage.isNotEmpty()) {
                text = textMessage
            }
            if (textColor != -1) {
                setTextColor(context.getColor(textColor))
            }
            // The receiver's own textSize would shadow the companion value here
            if (GeneralDialogFragment.textSize != -1) {
                setTextSize(GeneralDialogFragment.textSize.toFloat())
            }
        }

        binding.tvGeneralNegative.run {
            if (negativeText.isNotEmpty()) {
                text = negativeText
            }
            if (negativeTextColor != -1) {
                setTextColor(context.getColor(negativeTextColor))
            }
            if (negativeTextSize != -1) {
                setTextSize(negativeTextSize.toFloat())
            }
            if (negativeBackgroundRes != -1) {
                setBackgroundResource(negativeBackgroundRes)
            }
        }

        binding.tvGeneralPositive.run {
            if (positiveText.isNotEmpty()) {
                text = positiveText
            }
            if (positiveTextColor != -1) {
                setTextColor(context.getColor(positiveTextColor))
            }
            if (positiveTextSize != -1) {
                setTextSize(positiveTextSize.toFloat())
            }
            if (positiveBackgroundRes != -1) {
                setBackgroundResource(positiveBackgroundRes)
            }
        }

        // Each button runs its callback, then dismisses. Dismissal fires dismissListener, and the state-loss variant
        // does not throw after state has been saved.
        binding.tvGeneralNegative.setOnClickListener { if (onCancelClick?.invoke() != false) dismissAllowingStateLoss() }
        // With onOkClick null, null != false holds and the dialog closes; only an explicit false
        // keeps it open.
        binding.tvGeneralPositive.setOnClickListener { if (onOkClick?.invoke() != false) dismissAllowingStateLoss() }
    }

}
