package com.valvobex.wallpaper.ui.dialog

/**
 * Always true, so as negativeClickListener every tap dismisses.
 */
object GeneralAdDialogFragmentNegativeClickListener: () -> kotlin.Boolean {
    override fun invoke() = true
}
