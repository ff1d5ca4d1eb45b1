package sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.round
import kotlin.math.sqrt

/**
 * Tracks the device orientation (pitch, roll, azimuth in radians) for the parallax tilt: the
 * accelerometer (and magnetometer, for azimuth) give the absolute angles, the gyroscope moves them
 * between samples, and a complementary filter joins the two. Each result goes to [listener].
 */
class SensorTracker(val sensorManager: SensorManager) : SensorEventListener {
    val sensors: List<Sensor> = listOf(
        Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_GYROSCOPE
    ).mapNotNull { sensorManager.getDefaultSensor(it) }

    var isListening = false
    val accelerometerFilter = LowPassFilter(0.2f)
    val magnetometerFilter = LowPassFilter(0.2f)

    /** Holds the fused angles; the gyroscope moves them, the other sensors pull them back. */
    val gyroscopeFilter = LowPassFilter(GYRO_WEIGHT)
    var lastTimestamp = 0L
    var listener: ((Float, Float, Float) -> Unit)? = null

    private var hasMagnet = false
    private val rotation = FloatArray(9)
    private val orientation = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent) {
        if (!isListening) return
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> {
                accelerometerFilter.filter(event.values)
                fuse(absoluteAngles())
            }
            Sensor.TYPE_MAGNETIC_FIELD -> {
                magnetometerFilter.filter(event.values)
                hasMagnet = true
            }
            Sensor.TYPE_GYROSCOPE -> {
                val last = lastTimestamp
                lastTimestamp = event.timestamp
                if (last == 0L) return
                val dt = (event.timestamp - last) / 1_000_000_000f
                val angles = gyroscopeFilter.values
                angles[0] += event.values[0] * dt
                angles[1] += event.values[1] * dt
                angles[2] += event.values[2] * dt
                listener?.invoke(angles[0], angles[1], angles[2])
            }
        }
    }

    private fun absoluteAngles(): FloatArray {
        val a = accelerometerFilter.values
        if (hasMagnet && SensorManager.getRotationMatrix(rotation, null, a, magnetometerFilter.values)) {
            SensorManager.getOrientation(rotation, orientation)
            return floatArrayOf(orientation[1], orientation[2], orientation[0])
        }
        val pitch = atan2(-a[1], sqrt(a[0] * a[0] + a[2] * a[2]))
        val roll = atan2(a[0], a[2])
        return floatArrayOf(pitch, roll, 0f)
    }

    /** With a gyroscope the held angles only drift toward the absolute ones; without, they follow. */
    private fun fuse(absolute: FloatArray) {
        val hasGyro = sensors.any { it.type == Sensor.TYPE_GYROSCOPE }
        if (hasGyro) {
            val turn = (2 * PI).toFloat()
            absolute[2] -= turn * round((absolute[2] - gyroscopeFilter.values[2]) / turn)
        }
        val angles = if (hasGyro) gyroscopeFilter.filter(absolute) else absolute
        if (!hasGyro) listener?.invoke(angles[0], angles[1], angles[2])
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    private companion object {
        const val GYRO_WEIGHT = 0.02f
    }
}
