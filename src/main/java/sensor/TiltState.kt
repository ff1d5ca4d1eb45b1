package sensor

/**
 * The rest orientation (x pitch, y roll, z azimuth, radians): the mean of the first
 * [CALIBRATION_SAMPLES] readings after a resume. Tilt is measured from it.
 */
class TiltState {
    var x = 0f
    var y = 0f
    var z = 0f
    var sampleCount = 0

    fun add(pitch: Float, roll: Float, azimuth: Float) {
        if (sampleCount >= CALIBRATION_SAMPLES) return
        sampleCount++
        x += (pitch - x) / sampleCount
        y += (roll - y) / sampleCount
        z += (azimuth - z) / sampleCount
    }

    companion object {
        const val CALIBRATION_SAMPLES = 10
    }
}
