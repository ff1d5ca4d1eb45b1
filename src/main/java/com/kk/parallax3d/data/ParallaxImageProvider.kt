package com.kk.parallax3d.data

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.RequestManager as ImageLoader

internal class ParallaxImageProvider(
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val onImageReady: (ParallaxImage) -> Unit,
    private val onLayerBitmap: (Layer, Bitmap) -> Unit,
    private val onLayerMask: (Layer, Bitmap) -> Unit,
    private val onStart: (() -> Unit)?,
    private val isLoadMediation: () -> Unit,
    private val onComplete: (() -> Unit)?
) {
    /**
     * Holds Glide requests still in flight. ParallaxEngine.release() cancels every entry and then
     * clears the list.
     */
    val pendingTasks = arrayListOf<FutureTarget<*>?>()

    /** The latest image load; ParallaxEngine.release() cancels it, so no later layer is decoded. */
    var decodeJob: Job? = null
    private val exceptionHandler = DecodeExceptionHandler(this)

    /**
     * Runs the decode on the IO dispatcher so the calling coroutine's thread is not blocked.
     */
    private suspend fun decodeImage(imageUri: String, width: Int, height: Int) = withContext(Dispatchers.IO) {
        decodeImageInternal(imageUri, width, height)
    }

    fun decodeImageAsync(parallaxImage: ParallaxImage) {
        // Both callbacks run on the calling thread before any decoding starts.
        onImageReady.invoke(parallaxImage)
        onStart?.invoke()

        // Each call gets a fresh scope whose job is kept in decodeJob. Failures go to
        // exceptionHandler.
        decodeJob = CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            decodeImageTask(parallaxImage, this@ParallaxImageProvider)
        }
    }

    /** Blocks until Glide delivers the bitmap; the request sits in pendingTasks until then. */
    private fun decodeImageInternal(imageUri: String, width: Int, height: Int): Bitmap {
        val target = imageLoader.asBitmap().load(imageUri).submit(width, height)
        synchronized(pendingTasks) { pendingTasks.add(target) }
        try {
            return target.get()
        } finally {
            synchronized(pendingTasks) { pendingTasks.remove(target) }
        }
    }

    /** Loads every layer's bitmap, then its mask, at screen size; then reports the image loaded. */
    private suspend fun decodeImageTask(parallaxImage: ParallaxImage, provider: ParallaxImageProvider) {
        val metrics = provider.context.resources.displayMetrics
        for (layer in parallaxImage.layers) {
            provider.onLayerBitmap(layer, provider.decodeImage(layer.url, metrics.widthPixels, metrics.heightPixels))
            val mask = layer.mask ?: continue
            provider.onLayerMask(layer, provider.decodeImage(mask.url, metrics.widthPixels, metrics.heightPixels))
        }
        provider.isLoadMediation()
    }

    /** A failed load is reported through onComplete. */
    fun onDecodeFailed() {
        onComplete?.invoke()
    }
}
