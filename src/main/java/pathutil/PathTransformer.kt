package pathutil

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF

object PathTransformer {
    /**
     * Moves the path by fractions of its own size and turns it about its centre by a fraction of a
     * full turn (0.25 = 90 degrees).
     */
    @JvmStatic
    fun transform(path: Path, fractionX: Float, fractionY: Float, turn: Float) {
        val bounds = RectF()
        path.computeBounds(bounds, true)
        val matrix = Matrix()
        matrix.setRotate(turn * 360f, bounds.centerX(), bounds.centerY())
        matrix.postTranslate(bounds.width() * fractionX, bounds.height() * fractionY)
        path.transform(matrix)
    }
}
