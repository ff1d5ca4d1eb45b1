/*
 * Handles editor actions from the search field. On a send action, or on an Enter key-up, it hides
 * the cursor and the soft keyboard. Send actions and Enter key events, both down and up, are
 * reported as handled, and other actions get the default handling.
 */
package com.valvobex.wallpaper.icon.viewmodel

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity

class SearchEditorActionListener(
    val searchField: EditText,
    activity: FragmentActivity,
) : TextView.OnEditorActionListener {

    /**
     * Used only to look up the input method service.
     */
    val context: Context = activity

    override fun onEditorAction(
        view: TextView,
        actionId: Int,
        keyEvent: KeyEvent?,
    ): Boolean {

        var handled = false

        // An Enter key-down also passes this check, so it is consumed but does not hide the
        // keyboard.
        if ((actionId == EditorInfo.IME_ACTION_SEND) || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // IME actions may arrive without a key event
            if (keyEvent == null || keyEvent.action == KeyEvent.ACTION_UP) {
                // Any failure while hiding the keyboard is ignored, and the action still counts as
                // handled.
                try {
                    searchField.isCursorVisible = false

                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(searchField.windowToken, 0)
                }  catch (throwable: Exception) {
                }
            }

            handled = true
        }

        return handled
    }
}
