package com.valvobex.jbox2d

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The exception handler of an element load: a failed load is reported to the provider's callback. */
class AnimDetailViewModel(private val provider: ElementsProvider) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        provider.callback?.onError()
    }
}
