package sensor

/** Smooths a 3-axis sensor reading: each new sample moves the held values by [alpha]. */
class LowPassFilter(private val alpha: Float) {
    val values = FloatArray(3)
    private var primed = false

    fun filter(input: FloatArray): FloatArray {
        if (!primed) {
            input.copyInto(values, 0, 0, 3)
            primed = true
        } else {
            for (i in 0 until 3) values[i] += alpha * (input[i] - values[i])
        }
        return values
    }

    fun reset() {
        values.fill(0f)
        primed = false
    }
}
