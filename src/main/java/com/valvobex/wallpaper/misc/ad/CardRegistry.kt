/*
 * Keeps an ordered list of card views and applies each unlocked card's offsets and angle to a
 * path, starting with the newest card.
 */
package com.valvobex.wallpaper.misc.ad

import android.graphics.Path
import androidx.cardview.widget.CardView
import card.CardEffect
import app.internal.n
import pathutil.PathTransformer

class CardRegistry() {

    val cards = ArrayList<CardView>()

    // Every variant starts with an empty list.
    constructor(@Suppress("UNUSED_PARAMETER") variant: Int) : this()

    fun addCard(transform: CardView) {
        cards.add(transform)
    }

    fun transformPath(path: Path) {
        var index = cards.size
        // The list is walked from the last card added back to the first. Percentages are scaled to
        // fractions, so percentX 50 gives 0.5 and angle 90 gives 0.25.
        while (--index >= 0) {
            val cardView = cards[index] as CardEffect? ?: continue
            if (!cardView.locked) {
                PathTransformer.transform(
                    path,
                    cardView.percentX.value / 100f,
                    cardView.percentY.value / 100f,
                    cardView.angle.value / 360f
                )
            }
        }
    }

    fun clear() {
        // n.i is called on every card before the list is emptied.
        cards.forEach { n.i(it) }
        cards.clear()
    }
}
