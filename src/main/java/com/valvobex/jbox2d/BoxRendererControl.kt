package com.valvobex.jbox2d

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * The view half of the canvas gravity scene: it hands its size to [renderer] and, while the
 * renderer runs, draws a frame on every animation tick.
 */
open class BoxRendererControl(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    var renderer: BoxRenderer? = null
    var started = false

    val running: Boolean
        get() = renderer?.running == true

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        renderer?.resize(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val current = renderer ?: return
        current.draw(canvas)
        if (current.running) {
            postInvalidateOnAnimation()
        }
    }

    /** Stops the simulation and the sensor; start() picks up where it stopped. */
    fun pause() {
        val current = renderer ?: return
        current.running = false
        val sensor = current.gravitySensor
        if (sensor != null) {
            sensor.sensorManager.unregisterListener(sensor)
            sensor.registered = false
            sensor.listener = null
        }
        started = false
    }
}
