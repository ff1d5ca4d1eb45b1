package com.valvobex.jbox2d

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

/**
 * Hands the device's gravity (x, y in m/s², screen axes) to [listener]. The owner registers it
 * with [sensorManager] for [sensor] and keeps [registered] in step.
 */
class GravitySensor(@JvmField val sensorManager: SensorManager) : SensorEventListener {
    @JvmField
    val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        ?: sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

    @JvmField
    var registered = false

    @JvmField
    var listener: ((Float, Float) -> Unit)? = null

    override fun onSensorChanged(event: SensorEvent) {
        listener?.invoke(event.values[0], event.values[1])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }
}
