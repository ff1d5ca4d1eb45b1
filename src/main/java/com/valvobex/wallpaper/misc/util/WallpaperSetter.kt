/*
 * Applies an image file as wallpaper either through a system chooser for ACTION_ATTACH_DATA, where
 * another app does the setting, or by streaming the file to WallpaperManager on the IO dispatcher.
 * The chooser route returns true once the chooser starts, not once a wallpaper is set. Its result
 * reaches an Activity caller only through the activity result for code.
 */
package com.valvobex.wallpaper.misc.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun setWallpaper(context: Context, file: File, code: Int = 123): Boolean {
    val fileUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(
            context.applicationContext,
            "com.cool.anime.boy.wallpapers.backgrounds.uhd4k.provider",
            file
        )
    } else {
        Uri.fromFile(file)
    }
    return try {
        val intent = Intent(Intent.ACTION_ATTACH_DATA)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setDataAndType(fileUri, "image/*")
        intent.putExtra("mimeType", "image/*")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (context is Activity) {
            val startIntent = Intent.createChooser(intent, "Set as:")
            context.startActivityForResult(startIntent, code)
        } else {
            // A non-Activity context cannot start an activity into its own task, so NEW_TASK is
            // required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val startIntent = Intent.createChooser(intent, "Set as:")
            context.startActivity(startIntent)
        }
        true
    } catch (e: Exception) {
        false
    }
}

suspend fun setWallpaperByWallpaperManager(context: Context, file: File): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            val manager = WallpaperManager.getInstance(context.applicationContext)
            FileInputStream(file).use { inputStream ->
                manager.setStream(inputStream)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}

@RequiresApi(Build.VERSION_CODES.N)
suspend fun setWallpaperByWallpaperManager(context: Context, file: File, which: Int): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            val manager = WallpaperManager.getInstance(context.applicationContext)
            FileInputStream(file).use { inputStream ->
                manager.setStream(inputStream, null, true, which)
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
