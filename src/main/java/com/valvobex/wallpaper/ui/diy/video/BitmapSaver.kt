package com.valvobex.wallpaper.ui.diy.video

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Writes the bitmap to the file: PNG for a .png name, JPEG otherwise. Returns compress's result. */
fun Bitmap.saveToFile(file: File, quality: Int): Boolean {
    val format = if (file.extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    return FileOutputStream(file).use { compress(format, quality, it) }
}

object BitmapSaver {
    fun saveToFile(bitmap: Bitmap, file: File, quality: Int): Boolean = bitmap.saveToFile(file, quality)
}
