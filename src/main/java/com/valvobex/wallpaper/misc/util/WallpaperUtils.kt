/*
 * Measures images, saves bitmaps into app storage and applies an image file as wallpaper, either
 * directly through WallpaperManager or through the system "Set as" chooser. downloadAndTransform
 * fetches a URL into a file with Glide, and that file can then go to
 * setWallpaperByWallpaperManager or launchSetAs. The suspend methods move blocking work onto IO or
 * Default dispatchers. The wallpaper-setting and intent-launching methods catch every exception
 * and report it as false or null instead of throwing.
 */
package com.valvobex.wallpaper.misc.util

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.core.content.FileProvider
import com.valvobex.util.FileTypeUtils
import exif.ExifInterface
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WallpaperUtils {

    fun readImageSize(path: String): Size {
        // Bounds-only decoding fills outWidth/outHeight without allocating pixels; if decoding
        // fails they are -1.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        val originWidth = options.outWidth
        val originHeight = options.outHeight
        // Orientation stays 1 when the tag is missing, fails to parse, or the EXIF read throws.
        var orientation = 1
        try {
            val exifInterface = ExifInterface(path)
            exifInterface.getAttribute("Orientation")?.apply {
                try {
                    orientation = getIntValue(exifInterface.byteOrder)
                } catch (_: NumberFormatException) {
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // EXIF orientations 6 and 8 are rotated by 90 degrees, so width and height swap
        return if (orientation == 6 || orientation == 8) {
            Size(originHeight, originWidth)
        } else {
            Size(originWidth, originHeight)
        }
    }

    @Throws(FileNotFoundException::class)
    fun saveBitmapToFile(context: Context, urlFile: File, bitmap: Bitmap): File {
        // The extension picks both the name and the codec, e.g. "png" gives "def_wallpaper.png"
        // written as PNG, and "jpg" gives "def_wallpaper.jpg" written as JPEG.
        val extension = FileTypeUtils.getImageExtension(urlFile)
        val fileName = if (!"def_wallpaper".endsWith(extension, false)) {
            "def_wallpaper.$extension"
        } else {
            "def_wallpaper"
        }
        val format = if ("png".equals(extension, true)) {
            Bitmap.CompressFormat.PNG
        } else {
            Bitmap.CompressFormat.JPEG
        }
        // The fixed name means each call overwrites the previously saved wallpaper file.
        val defWallpaper = File(context.filesDir, fileName)
        FileOutputStream(defWallpaper).use { bitmap.compress(format, 100, it) }
        return defWallpaper
    }

    suspend fun transformationTargetWallpaperFiles(context: Context, def: File): File? {
        return withContext(Dispatchers.Default) {
            def
        }
    }

    suspend fun downloadAndTransform(context: Context, url: String): File? {
        return try {
            val fullFile = withContext(Dispatchers.IO) {
                // submit().get() blocks until Glide has the file, so it runs on the IO dispatcher;
                // skipMemoryCache keeps the result out of Glide's memory cache.
                com.bumptech.glide.Glide.with(context).asFile().load(url).skipMemoryCache(true).submit().get()
            }
            if (fullFile == null) {
                null
            } else {
                transformationTargetWallpaperFiles(context, fullFile)
            }
        } catch (_: Exception) {
            null
        }
    }

    fun setWallpaperFromFile(context: Context, file: File, target: Int?): Boolean {
        return try {
            val manager = WallpaperManager.getInstance(context.applicationContext)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24+ a null target throws here and ends in the catch, so the result is
                // false.
                when (target!!) {
                    WallpaperManager.FLAG_SYSTEM -> FileInputStream(file).use { manager.setStream(it, null, true, WallpaperManager.FLAG_SYSTEM) }
                    WallpaperManager.FLAG_LOCK -> FileInputStream(file).use { manager.setStream(it, null, true, WallpaperManager.FLAG_LOCK) }
                    else -> FileInputStream(file).use { manager.setStream(it) }
                }
            } else {
                // Before API 24 there are no target flags, so target is ignored and the decoded
                // bitmap is set.
                manager.setBitmap(
                    FileInputStream(file.path).use { BitmapFactory.decodeStream(it) }
                )
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    fun startSetAsIntent(context: Context, uri: Uri, requestCode: Int): Boolean {
        return try {
            val intent = Intent(Intent.ACTION_ATTACH_DATA)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("mimeType", "image/*")
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Only an Activity can receive the chooser result, so requestCode is used only on that
            // path.
            if (context is Activity) {
                context.startActivityForResult(Intent.createChooser(intent, "Set as:"), requestCode)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(Intent.createChooser(intent, "Set as:"))
            }
            true
        } catch (_: Exception) {
            false
        }
    }

    fun launchSetAs(context: Context, file: File): Boolean {
        return try {
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    context.applicationContext,
                    "com.cool.anime.boy.wallpapers.backgrounds.uhd4k.provider", file
                )
            } else {
                Uri.fromFile(file)
            }
            // A fixed request code is passed, so callers tell this result apart by that code.
            startSetAsIntent(context, uri, 123)
        } catch (_: Exception) {
            false
        }
    }

    suspend fun setWallpaperByWallpaperManager(context: Context, file: File, target: Int): Boolean {
        return withContext(Dispatchers.IO) {
            setWallpaperFromFile(context, file, target)
        }
    }

    suspend fun setWallpaperByWallpaperManager(context: Context, file: File): Boolean {
        return withContext(Dispatchers.IO) {
            setWallpaperFromFile(context, file, WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
        }
    }
}
