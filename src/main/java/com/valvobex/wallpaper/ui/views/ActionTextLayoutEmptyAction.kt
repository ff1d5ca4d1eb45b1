/*
 * A function object of type () -> Unit that does nothing when invoked.
 */
package com.valvobex.wallpaper.ui.views

private object ActionTextLayoutEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
