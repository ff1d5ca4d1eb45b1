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
    /** Set by ChangeIconViewModel.loadData for icons of the user's own set. */
    var isMyIcon = false
    /** The icon must be unlocked before use; it is kept only when its app is installed. */
    var needUnlock = false
    /** Label of the linked app, copied from appInfo when loaded. */
    var appName: String? = null

    companion object {
        const val ICON_UNLOCK = "icon_unlock"
    }
}
