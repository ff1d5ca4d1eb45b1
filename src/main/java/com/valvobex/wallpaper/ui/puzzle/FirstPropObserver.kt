/*
 * Forwards an observed store item to control.buyProps with a fixed first argument of 1 and the
 * item's type, amount and price.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.valvobex.wallpaper.data.model.puzzle.StoreItem

internal class FirstPropObserver(private val activity: PuzzleActivity) : (StoreItem) -> Unit {
    override fun invoke(storeItem: StoreItem) {
        val control = activity.control
        control.buyProps(1, storeItem.type, storeItem.amount, storeItem.price)
    }
}
