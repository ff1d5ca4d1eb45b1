/*
 * A function object that returns true on every call and does nothing else.
 */
package com.valvobex.wallpaper.ui.diy.action

object DiyActionInstructionsAlwaysTrue : () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
