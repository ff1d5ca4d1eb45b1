/*
 * GL surface that previews a ParallaxImage through a ParallaxEngine built once in init. The engine
 * reports start, load end and error through three callback objects. These forward to this view's
 * nullable listener fields, so listeners can be attached after construction. bindParallaxImage
 * hands a new image to the engine's renderer.
 */
package com.valvobex.wallpaper.ui.detail.view

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.kk.parallax3d.engine.ParallaxEngine
import com.kk.parallax3d.model.ParallaxImage

class ParallaxPreviewSurfaceView(context: Context, attrs: AttributeSet?) :
    GLSurfaceView(context, attrs) {

    internal val engine: ParallaxEngine
    var parallaxImage: ParallaxImage? = null

    var onParallaxLoadStart: (() -> Unit)? = null
    var onParallaxLoadEnd: (() -> Unit)? = null
    var onParallaxLoadError: (() -> Unit)? = null

    init {
        val startCallback = ParallaxStartCallback(context, this)
        val loadCallback = ParallaxLoadCallback(context, this)
        val errorCallback = ParallaxErrorCallback(context, this)
        // The engine's renderer draws with GLES 2.0; the version must be set before it attaches.
        setEGLContextClientVersion(2)
        engine = ParallaxEngine(
            this,
            context.applicationContext,
            b0_2.m(context),
            startCallback,
            loadCallback,
            errorCallback
        )
    }

    /**
     * An image equal to the current one is ignored, so binding it again does not reload it.
     * parallaxImage is updated only after the renderer call returns, so if that call throws, the
     * old value stays.
     */
    fun bindParallaxImage(parallaxImage: ParallaxImage) {
        if (this.parallaxImage == parallaxImage) {
            return
        }
        engine.renderer.setParallaxImage(parallaxImage)
        this.parallaxImage = parallaxImage
    }
}
