package card

import android.content.Context
import androidx.cardview.widget.CardView
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A card whose path effect CardRegistry applies while it is unlocked: an offset in percent of the
 * path's size and an angle in degrees.
 */
open class CardEffect(context: Context) : CardView(context) {
    var locked = false
    val percentX = MutableStateFlow(0f)
    val percentY = MutableStateFlow(0f)
    val angle = MutableStateFlow(0f)
}
