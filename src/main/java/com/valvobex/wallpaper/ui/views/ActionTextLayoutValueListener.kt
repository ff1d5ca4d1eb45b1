/*
 * A (String) -> Unit that writes each received string into the given layout's text.
 */
package com.valvobex.wallpaper.ui.views

private class ActionTextLayoutValueListener(private val layout: ActionTextLayout) :
    (String) -> Unit {
    override fun invoke(value: String) {
        layout.setText(value)
    }

}
