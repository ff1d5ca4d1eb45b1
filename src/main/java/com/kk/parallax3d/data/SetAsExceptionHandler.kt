package com.kk.parallax3d.data

import app.activity.OneShotEvent
import com.valvobex.wallpaper.ui.setas.SetAsResult
import com.valvobex.wallpaper.ui.setas.WallpaperSetAsViewModel
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/** The exception handler of the live-wallpaper set-as tasks: a failure is shown as a failed set with a toast. */
class SetAsExceptionHandler(private val viewModel: WallpaperSetAsViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        viewModel.message.postValue(OneShotEvent(SetAsResult(false, true)))
    }
}
