/*
 * Starts a GLThread once two conditions hold, the view resumed and its surface valid, from
 * whichever of onResume and surfaceCreated comes last, and stops it on pause, detach or surface
 * destruction. The thread sets up its own EGL display, context and window surface on the given
 * holder, calls the renderer's onSurfaceCreated once, then onSurfaceChanged whenever resize()
 * flagged a new size, and onDrawFrame each loop. setRenderer must come before the first start;
 * without a renderer no thread is created.
 */
package com.valvobex.jbox2d.gl

import android.content.Context
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView

/**
 * A SurfaceView that runs a [GLSurfaceView.Renderer] on its own EGL (GLES 2) thread, drawing
 * continuously while resumed. Unlike GLSurfaceView it reads [getHolder] only from onResume, so a
 * subclass may hand in another surface, such as a wallpaper engine's.
 */
open class BaseGLView(context: Context, attrs: AttributeSet?) : SurfaceView(context, attrs), SurfaceHolder.Callback {
    private var renderer: GLSurfaceView.Renderer? = null
    private var glThread: GLThread? = null
    /**
     * SurfaceHolder keeps every callback added, so this flag stops repeated onResume calls from
     * registering this view twice.
     */
    private var callbackAdded = false
    private var resumed = false

    fun setRenderer(renderer: GLSurfaceView.Renderer) {
        this.renderer = renderer
    }

    open fun onResume() {
        resumed = true
        val surfaceHolder = holder
        if (!callbackAdded) {
            surfaceHolder.addCallback(this)
            callbackAdded = true
        }
        // An existing surface will not report surfaceCreated again, so the thread starts here;
        // otherwise surfaceCreated starts it.
        if (surfaceHolder.surface?.isValid == true) {
            val frame = surfaceHolder.surfaceFrame
            startThread(surfaceHolder, frame.width(), frame.height())
        }
    }

    open fun onPause() {
        resumed = false
        stopThread()
    }

    public override fun onDetachedFromWindow() {
        resumed = false
        stopThread()
        super.onDetachedFromWindow()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // A surface created while paused does not start drawing; the next onResume starts it.
        if (resumed) {
            val frame = holder.surfaceFrame
            startThread(holder, frame.width(), frame.height())
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Only records the size; the GL thread applies it before its next frame.
        glThread?.resize(width, height)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        stopThread()
    }

    private fun startThread(surfaceHolder: SurfaceHolder, width: Int, height: Int) {
        val currentRenderer = renderer ?: return
        // At most one thread: when onResume and surfaceCreated both reach here, the second call is
        // ignored.
        if (glThread != null) return
        glThread = GLThread(surfaceHolder, currentRenderer).also {
            it.resize(width, height)
            it.start()
        }
    }

    /** Waits for the GL thread to finish, so the surface is free when this returns. */
    private fun stopThread() {
        val thread = glThread ?: return
        // Cleared before waiting, so a later start can create a new thread.
        glThread = null
        thread.running = false
        try {
            // The loop stops once the current frame and its sleep end; the wait is bounded at 1000
            // ms.
            thread.join(1000)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }

    private class GLThread(
        private val surfaceHolder: SurfaceHolder,
        private val renderer: GLSurfaceView.Renderer
    ) : Thread("BaseGLView") {
        @Volatile
        var running = true
        @Volatile
        private var width = 0
        @Volatile
        private var height = 0
        @Volatile
        private var sizeChanged = true

        fun resize(width: Int, height: Int) {
            this.width = width
            this.height = height
            // Set last, so a frame that sees the flag also sees the new width and height.
            sizeChanged = true
        }

        override fun run() {
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val version = IntArray(2)
            // With no usable EGL display the thread ends without drawing; major and minor versions
            // land in version[0] and version[1].
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) return
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            val count = IntArray(1)
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, count, 0)
            // Only the first matching config is asked for; with no match the slot stays null and
            // the thread ends.
            val config = configs[0] ?: return
            val eglContext = EGL14.eglCreateContext(
                display, config, EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
            )
            val eglSurface = EGL14.eglCreateWindowSurface(
                display, config, surfaceHolder.surface, intArrayOf(EGL14.EGL_NONE), 0
            )
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroyContext(display, eglContext)
                return
            }
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, eglContext)
            try {
                // The GL10 and EGLConfig arguments are always null here, so a renderer must make
                // its calls through GLES20.
                renderer.onSurfaceCreated(null, null)
                while (running) {
                    val start = System.currentTimeMillis()
                    if (sizeChanged) {
                        // Cleared before the call, so a resize arriving meanwhile is applied on
                        // the next frame.
                        sizeChanged = false
                        renderer.onSurfaceChanged(null, width, height)
                    }
                    renderer.onDrawFrame(null)
                    EGL14.eglSwapBuffers(display, eglSurface)
                    // Paces frames to FRAME_MILLIS: a 6 ms frame sleeps 10 ms, a 20 ms frame does
                    // not sleep.
                    val wait = FRAME_MILLIS - (System.currentTimeMillis() - start)
                    if (wait > 0) sleep(wait)
                }
            } catch (e: InterruptedException) {
                // Stopping.
            } finally {
                // The context is released from this thread before the surface and context are
                // destroyed.
                EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                EGL14.eglDestroySurface(display, eglSurface)
                EGL14.eglDestroyContext(display, eglContext)
            }
        }
    }

    private companion object {
        const val FRAME_MILLIS = 16L
    }
}
