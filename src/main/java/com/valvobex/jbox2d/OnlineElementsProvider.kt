/*
 * Loads element images on the IO dispatcher and records each Glide FutureTarget passed to
 * onRequest, so release can cancel pending loads.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.FutureTarget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class OnlineElementsProvider : ElementsProvider() {
    /**
     * Guarded by lock: onRequest appends to it, and release cancels and clears it.
     */
    val requests = ArrayList<FutureTarget<*>>()

    val listener = AnimDetailViewModel(this)
    val job = Job()

    val lock = Any()

    override fun onRequest(target: FutureTarget<Drawable>) {
        synchronized(lock) { requests.add(target) }
    }

    override suspend fun decodeImage(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        circle: Boolean
    ) = withContext(Dispatchers.IO) {
        loadDrawable(context, url, width, height, circle)
    }
}
