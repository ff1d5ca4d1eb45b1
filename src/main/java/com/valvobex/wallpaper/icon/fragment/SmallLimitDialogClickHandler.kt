/*
 * Opens the fragment's limited dialog on any click; the clicked view is ignored.
 */
package com.valvobex.wallpaper.icon.fragment

import android.view.View

internal class SmallLimitDialogClickHandler(private val fragment: ThemeIconFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        this.fragment.showLimitedDialog()
    }
}
