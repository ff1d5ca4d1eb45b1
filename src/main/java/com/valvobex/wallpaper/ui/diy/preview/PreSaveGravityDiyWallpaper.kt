/*
 * Copies a gravity DIY wallpaper's images into a wallpaper folder and points its URLs at the
 * copies. The work is done on a clone. The thumbnail, background and each element image are copied
 * one after another, and then folderPath records the folder. Any exception returns the caller's
 * original object, but files copied before the failure stay in the folder.
 */
package com.valvobex.wallpaper.ui.diy.preview

import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.fileToUriString
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import java.io.File
import app.internal.n

internal suspend fun preSaveGravityDiyWallpaper(parcelable: DiyGravityWallpaper): DiyGravityWallpaper {
    try {
        // Cloning leaves the argument untouched, so the catch can hand it back as a fallback.
        val gravityWallpaper = parcelable.clone() as DiyGravityWallpaper
        val saveFolder = DiyCacheFiles.getWallpaperFolder(4)

        val thumbUrl = gravityWallpaper.thumbUrl
        if (thumbUrl.isNotEmpty()) {
            val path = n.q(thumbUrl)
            val sourceFile = File(path)
            val ext = getImageFileExtName(path)
            val previewFile = File(saveFolder, "preview.$ext")
            // copyTo does not overwrite by default, so an existing preview file throws and sends
            // the whole save to the catch.
            sourceFile.copyTo(previewFile)
            gravityWallpaper.thumbUrl = previewFile.fileToUriString()
        }

        // The background has no emptiness check like the thumbnail's, so any failure to copy it
        // aborts the save.
        val imgPath = n.q(gravityWallpaper.imgUrl)
        val source = File(imgPath)
        val ext = getImageFileExtName(imgPath)
        val bg = File(saveFolder, "background.$ext")

        source.copyTo(bg)
        gravityWallpaper.imgUrl = bg.fileToUriString()

        val iconFolder = File(saveFolder, "elements")
        if (!iconFolder.exists() || !iconFolder.isDirectory) {
            iconFolder.mkdirs()
        }

        // Copies are named by list position, so the third element becomes gravity_2.<ext>.
        // Elements whose resolved path is empty keep their old URL.
        gravityWallpaper.elements.forEachIndexed { index, layer ->
            val path = n.q(layer.url)
            if (path.isNotEmpty()) {
                val sourceFile = File(path)
                val ext = getImageFileExtName(path)
                val iconFile = File(iconFolder, "gravity_${index}.$ext")
                sourceFile.copyTo(iconFile)
                layer.url = iconFile.fileToUriString()
            }
        }

        gravityWallpaper.folderPath = saveFolder.absolutePath
        return gravityWallpaper
    } catch (e: Exception) {
        e.printStackTrace()
        CrashReporter.recordException(e)
        return parcelable
    }
}
