package smoothing

/**
 * Eases the shown tilt toward the latest target, one step per drawn frame, and reports each
 * new value through [onUpdate].
 */
class RotationSmoother {
    var onUpdate: ((Float, Float) -> Unit)? = null

    @Volatile
    private var targetX = 0f
    @Volatile
    private var targetY = 0f
    private var currentX = 0f
    private var currentY = 0f

    fun setTarget(x: Float, y: Float) {
        targetX = x
        targetY = y
    }

    fun reset() {
        targetX = 0f
        targetY = 0f
        currentX = 0f
        currentY = 0f
    }

    fun step() {
        currentX += (targetX - currentX) * FACTOR
        currentY += (targetY - currentY) * FACTOR
        onUpdate?.invoke(currentX, currentY)
    }

    private companion object {
        const val FACTOR = 0.1f
    }
}
