/*
 * Copies a parallax DIY wallpaper's preview image and layer images into a wallpaper folder and
 * rewrites their URLs to the copies. It works on a clone, creates the layers subfolder when
 * needed, and records the folder in folderPath. Any exception is reported and the unchanged
 * argument is returned.
 */
package com.valvobex.wallpaper.ui.diy.preview

import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.fileToUriString
import com.valvobex.wallpaper.ui.diy.getImageFileExtName
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import java.io.File
import app.internal.n

internal suspend fun preSaveParallaxDiyWallpaper(parcelable: DiyParallaxWallpaper): DiyParallaxWallpaper {
    try {
        val parallaxWallpaper = parcelable.clone() as DiyParallaxWallpaper
        val saveFolder = DiyCacheFiles.getWallpaperFolder(3)

        // imgUrl is nullable. When it is null, no preview is copied and the field stays null.
        parallaxWallpaper.imgUrl?.let { url ->
            val path = n.q(url)
            val sourceFile = File(path)
            val ext = getImageFileExtName(path)
            val previewFile = File(saveFolder, "preview.$ext")
            sourceFile.copyTo(previewFile)
            parallaxWallpaper.imgUrl = previewFile.fileToUriString()
        }

        val layerFolder = File(saveFolder, "layers")
        if (!layerFolder.exists() || !layerFolder.isDirectory) {
            layerFolder.mkdirs()
        }

        parallaxWallpaper.layers.forEachIndexed { index, layer ->
            val path = n.q(layer.url)
            if (path.isNotEmpty()) {
                val sourceFile = File(path)
                val ext = getImageFileExtName(path)
                // Layer names are 1-based, unlike the gravity elements, so index 0 becomes
                // layer_1.<ext>.
                val layerFile = File(layerFolder, "layer_${index+1}.$ext")
                sourceFile.copyTo(layerFile)
                layer.url = layerFile.fileToUriString()
            }
        }

        parallaxWallpaper.folderPath = saveFolder.absolutePath
        return parallaxWallpaper
    } catch (e: Exception) {
        // Unlike the gravity version, this reports the exception without printing the stack trace.
        CrashReporter.recordException(e)
        return parcelable
    }
}
