/*
 * Shows a dialog the user cannot close, with an optional message, sized to three quarters of the
 * screen width. onCreateDialog shuts off outside touches, cancel and the back key, so only code
 * can dismiss it. The message comes from a companion field shared by every instance.
 */
package com.valvobex.wallpaper.ui.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.LoadingFragmentBinding

class LoadingDialogFragment : DialogFragment() {

    private var binding: LoadingFragmentBinding by w_2.j(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.MyDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // Returning true consumes every back key event so it goes no further; all other keys
        // return false and are handled as usual.
        dialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val percent: Float = 75f / 100
        // Resources.getSystem gives whole-screen metrics; for example, a 1080-pixel-wide display
        // gives 1080 * 0.75 = 810 pixels.
        val dialogWidth: Int = (Resources.getSystem().displayMetrics.widthPixels * percent).toInt()
        // Only the width is fixed; the height follows the content.
        dialog?.window?.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)

        if (messageText.isNotEmpty()) {
            binding.messageTV.text = messageText
        }
    }

    companion object {
        /**
         * An empty value keeps the layout's default message.
         */
        var messageText: CharSequence = ""
    }

}
