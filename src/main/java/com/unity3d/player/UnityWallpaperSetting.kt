/*
 * Stores two wallpaper asset strings, the current one and the preview one, each under its own key.
 * Non-blank values go through PrefsStore.put and reads go through PrefsStore.get. A blank value
 * instead deletes a file named after the key inside the app's saved_objects directory. Clearing
 * the preview touches both a SharedPreferences table and that file.
 */
package com.unity3d.player

import android.content.Context
import prefs.PrefsStore
import java.io.File

class UnityWallpaperSetting {
    companion object {
        private const val TABLE_NAME = "unity_wallpaper_setting"
        private const val PREF_CURRENT_WALLPAPER_ASSET = "pref_current_wallpaper_asset"
        private const val PREF_PREVIEW_WALLPAPER_ASSET = "pref_preview_wallpaper_asset"

        /**
         * Null is handled like a blank string, so passing null clears the current asset.
         */
        fun setCurrentWallpaperAsset(context: Context, assetPath: String?) {
            if (assetPath.isNullOrBlank()) {
                // A blank asset removes the stored value file instead of saving it
                val dirPath = context.getDir("saved_objects", 0)
                val prefFile = File(dirPath, PREF_CURRENT_WALLPAPER_ASSET)
                // The isFile check skips a directory with that name, and a missing file is simply
                // left alone.
                if (prefFile.exists() && prefFile.isFile) {
                    prefFile.delete()
                }
            } else {
                PrefsStore.put(context, PREF_CURRENT_WALLPAPER_ASSET, assetPath)
            }
        }

        fun getCurrentWallpaperAsset(context: Context): String? {
            // The cast is nullable, so a null result passes through instead of throwing.
            return PrefsStore.get(context, String::class.java, PREF_CURRENT_WALLPAPER_ASSET) as String?
        }

        /**
         * Unlike the current-asset setter, this takes a non-null String, so clearing needs an
         * empty or blank string.
         */
        fun setPreviewWallpaperAsset(context: Context, asset: String) {
            if (asset.isBlank()) {
                // A blank asset removes the stored value file instead of saving it
                val dirPath = context.getDir("saved_objects", 0)
                val prefFile = File(dirPath, PREF_PREVIEW_WALLPAPER_ASSET)
                if (prefFile.exists() && prefFile.isFile) {
                    prefFile.delete()
                }
            } else {
                PrefsStore.put(context, PREF_PREVIEW_WALLPAPER_ASSET, asset)
            }
        }

        fun getPreviewWallpaperAsset(context: Context): String? {
            return PrefsStore.get(context, String::class.java, PREF_PREVIEW_WALLPAPER_ASSET) as String?
        }

        fun clearPreviewWallpaperAsset(context: Context) {
            context.getSharedPreferences(TABLE_NAME, Context.MODE_PRIVATE)
                    .edit()
                    .remove(PREF_PREVIEW_WALLPAPER_ASSET)
                    .apply()
            // The empty string takes the blank branch, which deletes the preview file as well, so
            // both storage places end up cleared.
            setPreviewWallpaperAsset(context, "")
        }
    }
}
