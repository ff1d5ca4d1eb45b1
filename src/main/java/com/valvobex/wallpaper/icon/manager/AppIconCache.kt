/*
 * Provides a single, lazily created shared instance through its companion object.
 */
package com.valvobex.wallpaper.icon.manager

class AppIconCache {

    companion object {
        val instance: AppIconCache by lazy {
            AppIconCache()
        }
    }

}
