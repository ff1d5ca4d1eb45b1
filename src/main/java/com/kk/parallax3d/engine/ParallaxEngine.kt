package com.kk.parallax3d.engine

import android.content.Context
import android.graphics.Bitmap
import android.hardware.SensorManager
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import com.kk.parallax3d.data.ParallaxImageProvider
import com.kk.parallax3d.model.Layer
import com.kk.parallax3d.model.ParallaxImage
import com.kk.parallax3d.engine.gl.ParallaxRenderer
import com.bumptech.glide.RequestManager as ImageLoader
import sensor.SensorTracker
import sensor.TiltState
import smoothing.RotationSmoother

internal class ParallaxEngine(
    private val surfaceView: GLSurfaceView,
    context: Context,
    imageLoader: ImageLoader,
    onStart: () -> Unit,
    private val onReady: () -> Unit,
    onComplete: () -> Unit
) {
    private val sensorTracker = SensorTracker(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
    private val smoother = RotationSmoother()
    val renderer = ParallaxRenderer(context, smoother)
    private val imageProvider = ParallaxImageProvider(
        context = context,
        imageLoader = imageLoader,
        onImageReady = onImageHandler(),
        onLayerBitmap = onLayerBitmapHandler(),
        onLayerMask = onLayerMaskHandler(),
        onStart = onStart,
        isLoadMediation = onLoadMediationHandler(),
        onComplete = onComplete
    )
    private val tilt = TiltState()

    init {
        // GLSurfaceView accepts setRenderer only once, and it must come before any onPause or
        // onResume call.
        surfaceView.setRenderer(renderer)
        smoother.onUpdate = smootherListener()
        sensorTracker.listener = sensorListener()
        renderer.onImageRequest = { imageProvider.decodeImageAsync(it) }
    }

    /** The image's layers are reset on the GL thread before its bitmaps arrive. */
    private fun onImageHandler(): (ParallaxImage) -> Unit = { image ->
        surfaceView.queueEvent { renderer.prepare(image) }
    }

    private fun onLayerBitmapHandler(): (Layer, Bitmap) -> Unit = { layer, bitmap ->
        surfaceView.queueEvent { renderer.setLayerBitmap(layer, bitmap) }
    }

    private fun onLayerMaskHandler(): (Layer, Bitmap) -> Unit = { layer, bitmap ->
        surfaceView.queueEvent { renderer.setLayerMask(layer, bitmap) }
    }

    /** Every bitmap of the image is loaded. */
    private fun onLoadMediationHandler(): () -> Unit = { onReady() }

    private fun smootherListener(): (Float, Float) -> Unit = { x, y ->
        renderer.tiltOffset = floatArrayOf(x, y)
    }

    /** Tilt from the rest orientation, as a share of [MAX_TILT]: roll shifts x, pitch shifts y. */
    private fun sensorListener(): (Float, Float, Float) -> Unit = { pitch, roll, azimuth ->
        tilt.add(pitch, roll, azimuth)
        smoother.setTarget(
            ((roll - tilt.y) / MAX_TILT).coerceIn(-1f, 1f),
            ((pitch - tilt.x) / MAX_TILT).coerceIn(-1f, 1f)
        )
    }

    /**
     * Set again in resume(), so it always holds the time of the latest resume.
     */
    private var lastFrameTime = System.currentTimeMillis()

    /**
     * Stops sensor input and resets the filters, the timestamp and the tilt. The next resume then
     * starts from rest, and the renderer draws with a zero offset meanwhile.
     */
    fun pause() {
        for (sensor in sensorTracker.sensors) {
            sensorTracker.sensorManager.unregisterListener(sensorTracker, sensor)
        }
        sensorTracker.isListening = false
        sensorTracker.accelerometerFilter.reset()
        sensorTracker.magnetometerFilter.reset()
        sensorTracker.lastTimestamp = 0L
        sensorTracker.gyroscopeFilter.reset()
        tilt.z = 0f
        tilt.y = 0f
        tilt.sampleCount = 0
        tilt.x = 0f
        renderer.tiltOffset = floatArrayOf(0f, 0f)
        surfaceView.onPause()
    }

    fun resume() {
        lastFrameTime = System.currentTimeMillis()
        for (sensor in sensorTracker.sensors) {
            // SENSOR_DELAY_GAME gives a faster sample rate than the default UI delay.
            sensorTracker.sensorManager.registerListener(sensorTracker, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
        sensorTracker.isListening = true
        surfaceView.onResume()
    }

    /**
     * The image load and its pending requests are cancelled before GL objects are deleted. The
     * deletes are queued on the GL thread before pause(), which then stops the sensors and the
     * surface.
     */
    fun release() {
        imageProvider.decodeJob?.cancel()
        synchronized(imageProvider.pendingTasks) {
            imageProvider.pendingTasks.forEach { job ->
                job?.cancel(true)
            }
            imageProvider.pendingTasks.clear()
        }

        // GL calls act on the context current on the calling thread, so they run on the
        // renderer's GL thread, queued before onPause() can release its context.
        surfaceView.queueEvent {
            renderer.releaseResources()
            GLES20.glDeleteProgram(renderer.programId)
            renderer.deleteBuffers()
        }
        pause()
    }

    private companion object {
        /** Radians of tilt that give the full shift. */
        const val MAX_TILT = 0.5f
    }
}
