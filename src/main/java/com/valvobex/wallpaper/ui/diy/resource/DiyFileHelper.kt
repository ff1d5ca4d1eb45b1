package com.valvobex.wallpaper.ui.diy.resource

import android.net.Uri
import androidx.core.content.ContextCompat
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.misc.util.AppCoroutineScope
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.launch

/** The name the DIY save and upload code uses for this helper. */
typealias DiyCacheFiles = DiyFileHelper

object DiyFileHelper {

    /** A new folder for one saved DIY wallpaper of the given type (2 video, 3 parallax, 4 gravity). */
    fun getWallpaperFolder(type: Int): File = createDiyDir(type)

    fun getCacheFolder(dir: String): File = getDiyDir(dir)

    /** Once a wallpaper is saved, its crop and temp source files are no longer needed. */
    fun onWallpaperCached() = deleteAllCropAndTempFile()

    fun createTempFile(prefix: String): File {
        // The millisecond timestamp keeps names apart, but two calls with the same prefix in the
        // same millisecond give the same file.
        val name = "${prefix}_${System.currentTimeMillis()}.png"
        return File(getDiyDir("diy/temp"), name)
    }

    fun createCropUri(): Uri {
        val name = "crop_${System.currentTimeMillis()}.png"
        return Uri.fromFile(File(getCropDir(), name))
    }

    fun createTempZipFile(type: Int): File {
        // Type 2 is video, 3 parallax and 4 gravity. Any other value gets a bare timestamp name.
        val name = when (type) {
            2 -> "video_${System.currentTimeMillis()}.zip"
            4 -> "gravity_${System.currentTimeMillis()}.zip"
            3 -> "parallax_${System.currentTimeMillis()}.zip"
            else -> "${System.currentTimeMillis()}.zip"
        }
        return File(getDiyDir("diy/temp"), name)
    }

    /** Zips the files of folder (the saved wallpaper's) into zipFile; false when folder holds none. */
    fun zip(folder: String, zipFile: File): Boolean {
        val files = File(folder).walkTopDown().filter { it.isFile }.toList()
        if (files.isEmpty()) return false
        ZipOutputStream(zipFile.outputStream()).use { out ->
            for (f in files) {
                out.putNextEntry(ZipEntry(f.relativeTo(File(folder)).path))
                f.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return true
    }

    fun createDiyDir(type: Int): File {
        // Uses the same type codes as createTempZipFile, and unknown types go under diy/photo.
        // Each call returns a new timestamped directory, already created.
        val dirName = when (type) {
            2 -> "diy/video/${System.currentTimeMillis()}"
            4 -> "diy/gravity/${System.currentTimeMillis()}"
            3 -> "diy/parallax/${System.currentTimeMillis()}"
            else -> "diy/photo/${System.currentTimeMillis()}"
        }
        return getDiyDir(dirName)
    }

    fun ensureDir(dir: File?) {
        // A null directory is a no-op.
        if (dir == null) return
        if (!dir.exists() || !dir.isDirectory) {
            dir.mkdirs()
        }
    }

    fun deleteAllCropAndTempFile() {
        // Runs off the caller's thread. A failure while deleting the crop dir does not stop temp
        // cleanup.
        AppCoroutineScope.INSTANCE.launch {
            try {
                getCropDir().deleteRecursively()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            deleteTempFiles()
        }
    }

    fun deleteTempFiles() {
        try {
            // getDiyDir creates diy/temp before returning it, so this removes the folder itself,
            // and the next getDiyDir call recreates it.
            getDiyDir("diy/temp").deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Prefers the first external cache dir, falls back to the internal cache dir.
    fun getCropDir(): File {
        val context = NetworkUtils.getProcessContext()
        var externalDir: File? = null
        try {
            val externalCacheDirs = ContextCompat.getExternalCacheDirs(context)
            // Any throwable here only falls back to the internal cache dir.
            externalDir = externalCacheDirs.getOrNull(0)?.also { ensureDir(it) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        val internalDir = context.cacheDir
        val cropDir = File(externalDir ?: internalDir, "crop")
        ensureDir(cropDir)
        return cropDir
    }

    // Prefers the first usable external files dir, falls back to the internal files dir.
    fun getDiyDir(dir: String): File {
        val context = NetworkUtils.getProcessContext()
        var dataDir: File? = null
        try {
            val externalDirs = ContextCompat.getExternalFilesDirs(context, null)
            val externalDir = externalDirs.getOrNull(0)?.also { ensureDir(it) }
            // The external dir is kept only if it is an existing directory after ensureDir.
            // Otherwise filesDir is used.
            dataDir = externalDir?.takeIf { it.exists() && it.isDirectory }
        } catch (t: Throwable) {
            t.printStackTrace()
        }

        val internalDir = context.filesDir.also { ensureDir(it) }
        val diyDir = File(dataDir ?: internalDir, dir)
        ensureDir(diyDir)
        return diyDir
    }
}
