/*
 * Republishes the current install selection on installEvents without changing it.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.setList2() {
    this.installEvents.emit(this.selectedIcons)
}
