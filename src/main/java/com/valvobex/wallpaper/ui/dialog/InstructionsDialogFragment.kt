/*
 * Shows a bottom sheet with a title, body text and two buttons, configured through companion
 * fields shared by every instance. onViewCreated makes the sheet's container transparent, hooks
 * dismissal and fills in whichever texts are non-empty. When contentText is empty, the body falls
 * back to built-in instruction text with a coloured, tappable policy phrase. The positive button
 * runs clickCallback and then dismisses, while the negative button only dismisses.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.databinding.DialogInstructionsBinding

class InstructionsDialogFragment : BottomSheetDialogFragment() {

    companion object {
        var dismissCallback: (() -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null
        var clickCallback: (() -> Unit)? = null
        var titleText: CharSequence = ""
        var contentText: CharSequence = ""
        var negativeText: CharSequence = ""
        var positiveText: CharSequence = ""
    }

    private var binding: DialogInstructionsBinding by w_2.j(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogInstructionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // Replacing the dismiss listener bypasses DialogFragment's handling, so onDismiss is
        // forwarded before dismissCallback runs.
        dialog?.setOnDismissListener {
            this@InstructionsDialogFragment.onDismiss(it)
            dismissCallback?.invoke()
        }

        if (titleText.isNotEmpty()) {
            binding.titleTV.text = titleText
        }

        binding.contentTV.run {
            if (contentText.isNotEmpty()) {
                text = contentText
            } else {
                // The raw text, the phrase, the colour and the address all go into one call whose
                // result becomes the body text.
                val contentRawText = getString(R.string.upload_instruction_content)
                val specialText = getString(R.string.service_policy)
                val context = requireContext().applicationContext
                val pinkColor = context.getColor(R.color.open_click_url_text_color)
                val url = "https://app-terms.example/terms_of_service.html"
                val spannable = y_2.k(contentRawText, specialText, pinkColor, url)
                // LinkMovementMethod makes clickable spans in that text respond to taps.
                movementMethod = LinkMovementMethod.getInstance()
                text = spannable
            }
        }

        if (negativeText.isNotEmpty()) {
            binding.negativeBtn.text = negativeText
        }
        if (positiveText.isNotEmpty()) {
            binding.positiveBtn.text = positiveText
        }

        // The negative button closes the sheet without running any callback.
        binding.negativeBtn.setOnClickListener { dismissAllowingStateLoss() }
        binding.positiveBtn.setOnClickListener {
            clickCallback?.invoke()
            dismissAllowingStateLoss()
        }
    }

}
