/*
 * Start callback for the parallax engine. Each call posts a task to the executor from
 * i_2.d(context), and that task reads onParallaxLoadStart when it runs and invokes it if set.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import androidx.core.app.i_2

internal class ParallaxStartCallback(
    private val context: Context,
    private val surfaceView: ParallaxPreviewSurfaceView
) : () -> Unit {

    override fun invoke() {
        notifyOnMainThread()
    }

    private fun notifyOnMainThread() {
        val executor = i_2.d(context)
        executor.execute {
            (surfaceView.onParallaxLoadStart?.invoke())
        }
    }
}
