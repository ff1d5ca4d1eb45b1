package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget

/**
 * Loads a gravity scene's background and element images, then hands them to [callback].
 * Elements are decoded at a fifth of the screen width; shape 1 is a round element.
 */
abstract class ElementsProvider {
    var callback: ElementsLoadCallback? = null

    abstract suspend fun decodeImage(context: Context, url: String, width: Int, height: Int, circle: Boolean): Drawable

    /** Called with each image request before it is waited on, so it can be cancelled. */
    protected open fun onRequest(target: FutureTarget<Drawable>) {
    }

    /** Blocks until Glide delivers the image; call off the main thread. */
    fun loadDrawable(context: Context, url: String, width: Int, height: Int, circle: Boolean): Drawable {
        var request = Glide.with(context).load(url)
        if (circle) {
            request = request.circleCrop()
        }
        val target = request.submit(width, height)
        onRequest(target)
        return target.get()
    }

    suspend fun start(context: Context, boxElements: BoxElements) {
        val metrics = context.resources.displayMetrics
        val size = metrics.widthPixels / 5
        val background = if (boxElements.bgUrl.isBlank()) null
        else decodeImage(context, boxElements.bgUrl, metrics.widthPixels, metrics.heightPixels, false)
        val elements = boxElements.elements.map {
            val circle = it.shape == 1
            DrawableElement(decodeImage(context, it.url, size, size, circle), it.density, circle)
        }
        val bgColor = try { Color.parseColor(boxElements.bgColor) } catch (e: Exception) { Color.BLACK }
        callback?.onLoaded(bgColor, background, elements)
    }
}
