package com.valvobex.wallpaper.data.model.diy

import android.graphics.drawable.Drawable
import com.valvobex.wallpaper.data.model.Multiple

/** One DIY action card: 1 photo, 2 video, 3 parallax, 4 gravity. */
data class DiyActionItem(
    val type: Int,
    val text: CharSequence,
    val iconDrawable: Drawable?,
    val bgDrawable: Drawable?
) : Multiple {
    override fun getViewType(): Int = 0
}
