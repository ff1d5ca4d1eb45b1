/*
 * Prepares a video DIY wallpaper for caching on a clone. It grabs a frame as a preview JPEG,
 * copies the video into the wallpaper folder as video.mp4, and sets folderPath. A missing frame or
 * a failed video copy is tolerated: the related URL just keeps its old value. Only errors outside
 * those inner try blocks return the original argument.
 */
package com.valvobex.wallpaper.ui.diy.preview

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import androidx.core.net.toUri
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.ui.diy.fileToUriString
import com.valvobex.wallpaper.ui.diy.copyUriToFile
import com.valvobex.wallpaper.ui.diy.resource.DiyCacheFiles
import com.valvobex.wallpaper.ui.diy.video.saveToFile
import java.io.File
import app.internal.n

internal suspend fun preSaveVideoDiyWallpaper(source: DiyVideoWallpaper): DiyVideoWallpaper {
    try {
        val cWallpaper = (source.clone()) as DiyVideoWallpaper
        val originalFilePath = n.q(cWallpaper.videoUrl)
        val contentUri = cWallpaper.contentUri?.toUri()

        // If the application instance is null, this throws. The outer catch then returns the
        // source unchanged.
        val context = WallpaperApplication.instance!!

        // A frame is only taken from the content URI. Any retriever failure yields null, which
        // simply means there is no preview.
        val frame: Bitmap? = if (contentUri != null) {
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(context, contentUri)
                retriever.frameAtTime
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        } else {
            null
        }

        val saveFolder = DiyCacheFiles.getWallpaperFolder(2)
        val imageFile = File(saveFolder, "preview.jpg")

        frame?.let {
            // imgUrl changes only when saveToFile reports success, here at full quality 100.
            if (frame.saveToFile(imageFile, 100)) {
                cWallpaper.imgUrl = imageFile.fileToUriString()
            }
        }

        val albumVideoFile = File(originalFilePath)
        val diyVideoFile = File(saveFolder, "video.mp4")
        try {
            // From Q on, the copy goes through the content URI and is skipped when there is none.
            // Older versions copy straight from the file path. videoUrl moves to the copy only
            // once it is written; otherwise it keeps pointing at the picked video.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (contentUri != null && copyUriToFile(
                        context,
                        contentUri,
                        diyVideoFile
                    )
                ) {
                    cWallpaper.videoUrl = diyVideoFile.fileToUriString()
                }
            } else {
                // copyTo does not overwrite by default, so an existing video.mp4 throws. The inner
                // catch below only reports it.
                albumVideoFile.copyTo(diyVideoFile)
                cWallpaper.videoUrl = diyVideoFile.fileToUriString()
            }
        } catch (e: Exception) {
            // A failed copy is not fatal. The clone is still returned, with any preview already
            // set.
            CrashReporter.recordException(e)
        }

        cWallpaper.folderPath = saveFolder.absolutePath
        return cWallpaper
    } catch (e: Exception) {
        CrashReporter.recordException(e)
        return source
    }
}
