package com.kk.parallax3d.data

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.request.FutureTarget
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import loader.ImageLoader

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

        // Each call gets a fresh scope that is never stored. Failures go to exceptionHandler, and
        // only pendingTasks allows cancelling from outside.
        CoroutineScope(Dispatchers.Main + exceptionHandler).launch {
            decodeImageTask(parallaxImage, this@ParallaxImageProvider)
        }
    }
}
