package com.kk.parallax3d.data

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The exception handler of a parallax image load: a failed load is reported by the provider. */
internal class DecodeExceptionHandler(private val provider: ParallaxImageProvider) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        provider.onDecodeFailed()
    }
}
