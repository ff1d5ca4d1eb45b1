package com.kk.parallax3d.engine.gl

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/** The GL surface a parallax engine draws on: GLES 2, keeping its context while paused. */
open class BoxRenderer(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs) {
    init {
        setEGLContextClientVersion(2)
        preserveEGLContextOnPause = true
    }
}
