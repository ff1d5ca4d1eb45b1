/*
 * Shows a bottom sheet with a message, an optional icon above it and one button that closes it.
 * Its settings come from companion fields shared by every instance, so values from an earlier show
 * remain until reset. description reads and writes the same value as messageText. onViewCreated
 * clears the sheet container's background, forwards dismissal to dismissCallback and applies the
 * message and icon.
 */
package com.valvobex.wallpaper.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.w_2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valvobex.wallpaper.databinding.MessageFragmentBinding

class MessageDialogFragment : BottomSheetDialogFragment() {

    companion object {
        var dismissCallback: (() -> Unit)? = null
        var cancelCallback: (() -> Unit)? = null

        var messageText: CharSequence = ""
        /** The name DiyUploadResultCallback sets the message under. */
        var description: CharSequence get() = messageText; set(value) { messageText = value }
        /**
         * A drawable resource id; -1 means no icon is set.
         */
        var iconResId = -1

        /** Read by the shared click listener: the dialog closes only when this returns true. */
        var shouldClose: (() -> Boolean)? = null
    }

    private var binding: MessageFragmentBinding by w_2.j(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MessageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        // The lambda calls onDismiss first because setting this listener replaces DialogFragment's
        // own dismissal handling.
        dialog?.setOnDismissListener {
            this@MessageDialogFragment.onDismiss(it)
            dismissCallback?.invoke()
        }
        binding.run {
            messageTV.run {
                if (messageText.isNotEmpty()) {
                    text = messageText
                }
                if (iconResId != -1) {
                    // The arguments are left, top, right, bottom, where 0 means none, so the icon
                    // sits above the text at its intrinsic size.
                    setCompoundDrawablesWithIntrinsicBounds(0, iconResId, 0, 0)
                }
            }

            okTV.setOnClickListener {
                // The dismiss that allows state loss still works after state has been saved, and
                // it triggers the dismiss listener above.
                dismissAllowingStateLoss()
            }
        }
    }
}
