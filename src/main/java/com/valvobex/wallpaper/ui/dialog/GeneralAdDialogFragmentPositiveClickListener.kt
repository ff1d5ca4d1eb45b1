package com.valvobex.wallpaper.ui.dialog

/**
 * Always true, so as positiveClickListener every tap dismisses.
 */
object GeneralAdDialogFragmentPositiveClickListener: () -> kotlin.Boolean {
    override fun invoke() = true
}
