package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/**
 * Shows the search field's cursor again when it is touched (the search action and the sheet's
 * dismiss hide it). Returns false so the field still gets the touch and opens the keyboard.
 */
class EditTextTouchListener(private val editText: EditText, private val mode: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            editText.isCursorVisible = true
        }
        return false
    }
}
