/*
 * Adds each icon that has app info and isn't installed to the install selection, then publishes it
 * and rebinds.
 */
package com.valvobex.wallpaper.icon.adapter

internal suspend fun ChangeIconAdapter.selectAllIcon1() {
    for (icon in this.iconList) {
        if (icon.appInfo != null && !this.installedIcons.contains(icon)) {
            this.selectedIcons.add(icon)
        }
    }
    if (this.selectedIcons.isNotEmpty()) {
        this.installEvents.emit(this.selectedIcons)
        this.notifyDataSetChanged()
    }
}
