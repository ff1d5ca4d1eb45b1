package com.valvobex.wallpaper.ui.dialog

/**
 * Stateless singleton whose answer is always true.
 */
object MessageDialogPositiveClickListener: () -> kotlin.Boolean {
    override fun invoke() = true
}
