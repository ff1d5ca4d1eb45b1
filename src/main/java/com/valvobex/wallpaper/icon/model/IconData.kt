package com.valvobex.wallpaper.icon.model

/**
 * Not a data class, so equality is by identity. pkgName is the only field fixed after
 * construction.
 */
class IconData(
    var img: String?,
    val pkgName: String?,
    var customName: String? = null,
    var appInfo: AppInfo? = null,
    var unlock: Boolean = false
) {
    companion object {
        const val ICON_UNLOCK = "icon_unlock"
    }
}
