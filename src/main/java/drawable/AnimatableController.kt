/*
 * Starts or stops a wrapped Animatable through the l and m overrides, depending on mode.
 */
package drawable

import android.graphics.drawable.Animatable
import androidx.vectordrawable.graphics.drawable.e_2
import kotlin.jvm.internal.s_2

class AnimatableController(
    val animatable: Animatable, val mode: Int
) : s_2(0) {

    override fun l() {
        when (mode) {
            0 -> animatable.start()
            else -> (animatable as e_2).start()
        }
    }

    override fun m() {
        when (mode) {
            0 -> animatable.stop()
            else -> (animatable as e_2).stop()
        }
    }
}
