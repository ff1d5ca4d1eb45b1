/*
 * Fetches a background image and every element image in parallel with Glide on the IO dispatcher,
 * scales element bitmaps by screen density over three, and passes the background and resulting
 * parallax layers to onLoaded on the main thread. Each load cancels the previous job, and all jobs
 * share supervisorJob.
 */
package com.valvobex.jbox2d.data

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import androidx.collection.ArrayMap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.valvobex.jbox2d.BoxElements
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ParallaxLayer

class BoxElementsLoader(context: Context, private val onLoaded: (Bitmap, List<ParallaxLayer>) -> Unit) {

    private val context: Context = context
    private val fallback: (() -> Unit)? = null
    @JvmField
    val supervisorJob = SupervisorJob()
    @JvmField
    val pendingRequests = CopyOnWriteArrayList<FutureTarget<Bitmap>>()
    private var loadJob: Job? = null

    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> fallback?.invoke() }

    private suspend fun decodeImage(url: String): Bitmap = withContext(Dispatchers.IO) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .skipMemoryCache(true)
            .submit()
            .let { future ->
                pendingRequests.add(future)
                // Blocks this IO thread until Glide returns the bitmap or throws. The future is
                // recorded in pendingRequests before this call.
                future.get()
            }
    }

    fun load(boxElements: BoxElements) {
        val bgUrl = boxElements.bgUrl
        val elements = boxElements.elements
        // Density 3.0 gives 1, so no scaling; density 2.0 gives about 0.67, so a 300-pixel-wide
        // image becomes 200 pixels.
        val inSampleFactor = Resources.getSystem().displayMetrics.density / 3f
        loadJob?.cancel()
        loadJob = CoroutineScope(Dispatchers.Main + supervisorJob + exceptionHandler).launch {
            val map = ArrayMap<String, Deferred<Bitmap?>>()
            // URLs are keys, so duplicate URLs each start a request, but only the last deferred is
            // kept.
            map[bgUrl] = async {
                decodeImage(bgUrl)
            }
            elements.forEach { element ->
                map[element.url] = async {
                    decodeImage(element.url)
                }
            }

            val layers = mutableListOf<ParallaxLayer>()
            // If a result is missing, throwing CancellationException ends the coroutine quietly,
            // and onLoaded is not called.
            val bg = map[bgUrl]?.await() ?: throw CancellationException()

            elements.forEach { element ->
                val bmp = map[element.url]?.await() ?: throw CancellationException()

                val isGIF = element.shape == 1
                val scaleBmp = if (inSampleFactor != 1f) {
                    Bitmap.createScaledBitmap(
                        bmp,
                        (bmp.width * inSampleFactor).toInt(),
                        (bmp.height * inSampleFactor).toInt(),
                        true
                    )
                } else {
                    bmp
                }

                layers.add(
                    ParallaxLayer(scaleBmp, element.density, isGIF)
                )
            }
            // Layers keep the order of elements.
            onLoaded(bg, layers)
        }
    }
}
