/*
 * A Function2 that forwards a (type, position) pair to the adapter's onItemClick, and does nothing
 * while that is null.
 */
package com.valvobex.wallpaper.ui.puzzle.store

internal class OnBindViewHolderCallback (private val adapter: PuzzleStorePagerAdapter) : Function2<Int, Int, Unit> {
    override fun invoke(type: Int, position: Int) {
        adapter.onItemClick?.invoke(type, position)
    }

}
