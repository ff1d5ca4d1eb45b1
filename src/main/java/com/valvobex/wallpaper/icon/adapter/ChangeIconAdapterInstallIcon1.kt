/*
 * Emits the chosen icon paired with its adapter position on selectEvents.
 */
package com.valvobex.wallpaper.icon.adapter

import com.valvobex.wallpaper.icon.model.IconData

internal suspend fun ChangeIconAdapter.installIcon1(iconData: IconData, position: Int) {
    this.selectEvents.emit(Pair(iconData, position))
}
