/*
 * Abstract GL view that connects a renderer driven by a gravity sensor to a loader for box
 * elements. When loading finishes, the loader's callback passes the background and the elements
 * into the renderer. onResume attaches the sensor and routes its readings to renderer.impulse, and
 * onPause detaches it, so tilt reaches the renderer only while the view is resumed. setBoxElements
 * converts the background colour and then starts a load, which ends in that callback.
 */
package com.valvobex.jbox2d.gl

import android.content.Context
import android.graphics.Color
import android.hardware.SensorManager
import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.GravitySensor
import com.valvobex.jbox2d.data.BoxElementsLoader

abstract class GLGravityView(context: Context) : BaseGLView(context, null) {

    @JvmField
    val renderer: BoxGLGravityRenderer =
        BoxGLGravityRenderer(GravitySensor(context.getSystemService(Context.SENSOR_SERVICE) as SensorManager))
    @JvmField
    val elementsStore: BoxElementsLoader = BoxElementsLoader(context) { bg, elements ->
        renderer.background = bg
        renderer.backgroundLoaded = true
        renderer.reset()

        // Sync pending elements for thread-safe access
        synchronized(renderer.pendingElements) {
            for (element in elements) {
                renderer.pendingElements.add(element)
            }
            renderer.elementsReady = true
        }
        for (element in elements) {
            renderer.spawnElement(element)
        }
    }

    init {
        setRenderer(renderer)
    }

    override fun onPause() {
        super.onPause()
        val sensor = renderer.gravitySensor
        if (sensor != null) {
            sensor.sensorManager.unregisterListener(sensor)
            // The registered flag is cleared together with the unregister call, so the next
            // onResume registers exactly once.
            sensor.registered = false
        }
        sensor?.listener = null
    }

    override fun onResume() {
        super.onResume()
        val sensor = renderer.gravitySensor
        // The listener is reassigned on every resume, because onPause nulls it even though
        // registration is tracked separately.
        sensor?.listener = renderer::impulse
        if (sensor != null && !sensor.registered) {
            sensor.registered = true
            sensor.sensorManager.registerListener(sensor, sensor.sensor, SensorManager.SENSOR_DELAY_UI)
        }
    }

    fun setBoxElements(boxElements: BoxElements) {
        val bgColor = boxElements.bgColor
        // If the string cannot be parsed, the colour falls back to black; for example "#FF8000"
        // gives the floats {1.0, 0.502, 0.0}.
        val parsed = try { Color.parseColor(bgColor) } catch (_: Exception) { Color.BLACK }
        renderer.backgroundColor = floatArrayOf(
            Color.red(parsed) / 255f,
            Color.green(parsed) / 255f,
            Color.blue(parsed) / 255f
        )
        elementsStore.load(boxElements)
    }
}
