/*
 * Runs a physics renderer view from a BoxElements set. start builds a BoxRenderer with a gravity
 * sensor, launches an OnlineElementsProvider on the main dispatcher to load element images, and
 * wires the sensor to the renderer. release undoes each of these steps: it unregisters the sensor,
 * destroys bodies, and cancels the provider's job and pending image requests, so a later start
 * rebuilds everything.
 */
package com.valvobex.jbox2d

import android.content.Context
import android.hardware.SensorManager
import android.util.AttributeSet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BoxRendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : BoxRendererControl(context, attrs) {

    private var boxElements: BoxElements? = null

    var onLoadStart: (() -> Unit)? = null
    var onLoadEnd: (() -> Unit)? = null
    var onLoadError: (() -> Unit)? = null

    private var elementsProvider: OnlineElementsProvider? = null

    /**
     * Each step checks for null first, so this also runs when start never built a renderer.
     */
    fun release() {
        val currentRenderer = renderer
        if (currentRenderer != null) {
            val boxRenderer = currentRenderer as BoxRenderer
            val sensor = boxRenderer.gravitySensor
            if (sensor != null) {
                sensor.sensorManager.unregisterListener(sensor)
                sensor.registered = false
            }
            if (sensor != null) {
                sensor.listener = null
            }
            boxRenderer.running = false
            val world = boxRenderer.world
            val bodies = boxRenderer.bodies
            if (world != null) {
                // Remove every body that is still in the physics world
                for (entry in bodies.entries) {
                    val body = entry.value ?: continue
                    world.destroyBody(body)
                }
            }
            // Cleared only after the loop, so destroyBody still has a world to act on.
            boxRenderer.world = null
            bodies.clear()
            boxRenderer.elements = null
        }
        renderer = null
        started = false
        boxElements = null
        val provider = elementsProvider
        if (provider != null) {
            // Cancels the loading coroutine launched in start.
            if (provider.job.isActive) {
                provider.job.cancel(null)
            }
            // Holds the same lock that onRequest adds under, so no request joins the list during
            // the loop; exceptions are printed and swallowed so the references below are still
            // cleared.
            synchronized(provider.lock) {
                try {
                    val size = provider.requests.size
                    for (index in 0 until size) {
                        val request = provider.requests.getOrNull(index)
                        if (request != null) {
                            if (!request.isCancelled && !request.isDone) {
                                request.cancel(true)
                            }
                        }
                    }
                    provider.requests.clear()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        elementsProvider = null
    }

    /**
     * Returns at once while running. setBoxElements must come first: with no renderer and no
     * elements, checkNotNull below throws IllegalStateException.
     */
    fun start() {
        if (running) return

        (if (renderer == null) onLoadStart else onLoadEnd)?.invoke()

        // Only a start with no renderer builds one and begins loading; later calls reuse it, which
        // is why onLoadEnd fired above instead of onLoadStart.
        if (renderer == null) {
            boxElements?.let {
                val sensorManager =
                    context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

                renderer = BoxRenderer(GravitySensor(sensorManager)).apply {
                    resize(width, height)
                }

                val provider = OnlineElementsProvider()

                provider.callback = ElementsLoadCallback(this)

                // Adding provider.job to the context lets release cancel this coroutine.
                CoroutineScope(Dispatchers.Main + provider.job + provider.listener).launch {
                    provider.start(context, it)
                }
                elementsProvider = provider
            }
        }

        val renderer = checkNotNull(renderer) { "renderer not set" }

        // started limits listener setup to once per renderer; release resets it.
        if (!started) {
            started = true
            val boxRenderer = renderer as BoxRenderer
            boxRenderer.running = true
            val sensor = boxRenderer.gravitySensor
            if (sensor != null) {
                sensor.listener = boxRenderer::onGravityChanged
            }
            // The registered flag keeps the same listener from being registered twice.
            if (sensor != null && !sensor.registered) {
                sensor.registered = true
                sensor.sensorManager.registerListener(sensor, sensor.sensor, SensorManager.SENSOR_DELAY_UI)
            }
            postInvalidate()
        }
    }

    /**
     * Read only when start builds a renderer, so a later change takes effect only after release.
     */
    fun setBoxElements(elements: BoxElements) {
        boxElements = elements
    }
}
