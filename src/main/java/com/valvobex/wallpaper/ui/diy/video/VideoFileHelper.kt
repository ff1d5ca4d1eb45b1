package com.valvobex.wallpaper.ui.diy.video

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Resolves a picked video to its file path and lists the extensions the diy video flow accepts. */
object VideoFileHelper {

    /** Case-sensitive; the saved copy is always named "video.mp4". */
    val supportedFormats = hashSetOf("mp4")

    /** The file path behind [uri], read off the main thread; "" when it cannot be resolved. */
    suspend fun getVideoPath(context: Context, uri: Uri, projection: Array<String>): String =
        withContext(Dispatchers.IO) { context.getDataColumn(uri, projection) }
}
