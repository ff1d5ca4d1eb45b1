/*
 * Moves a static DIY wallpaper's image into the diy/photo cache folder under a timestamped name,
 * then stamps diyTime on a clone. If the move fails, the clone keeps the old URL. Only an
 * exception makes the function return the original.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.net.Uri
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import java.io.File
import app.internal.n

internal fun preSaveStaticDiyWallpaper(source: DiyWallpaper): DiyWallpaper {
    try {
        val newWallpaper = source.clone() as DiyWallpaper

        val srcFile = File(n.q(newWallpaper.imgUrl))

        val destDir = DiyCacheFiles.getCacheFolder("diy/photo")
        // The name always ends in .jpg, whatever format the source file has.
        val destFile = File(destDir, "img_${System.currentTimeMillis()}.jpg")

        // renameTo moves the file rather than copying it, so the source path no longer exists
        // afterwards. It returns false instead of throwing when the move fails.
        val success = srcFile.renameTo(destFile)
        if (success) {
            val destUri = Uri.fromFile(destFile)
            newWallpaper.imgUrl = destUri.toString()
        }

        // diyTime is set whether or not the move succeeded.
        newWallpaper.diyTime = System.currentTimeMillis()

        return newWallpaper
    } catch (e: Exception) {
        CrashReporter.recordException(e)
    }
    return source
}
