/*
 * Matches apps whose name contains the given text, ignoring case; a null text matches every app.
 */
package com.valvobex.wallpaper.icon.viewmodel

import com.valvobex.wallpaper.icon.model.AppInfo

internal class AppListSearchFilter(private val pkg: String?) : Function1<AppInfo, Boolean> {
    override fun invoke(appInfo: AppInfo): Boolean {
        return pkg?.let { appInfo.appName.contains(it, ignoreCase = true) } ?: true
    }
}
