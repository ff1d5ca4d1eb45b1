/*
 * Downloads a URL to a local file through Glide's disk cache on the IO dispatcher, skipping the
 * memory cache.
 */
package com.valvobex.wallpaper.misc.util

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun downloadFile(context: Context, url: String): File? = withContext(Dispatchers.IO) {
    try {
        Glide.with(context).asFile().load(url).skipMemoryCache(true).submit().get()
    } catch (ex: Exception) {
        null
    }
}
