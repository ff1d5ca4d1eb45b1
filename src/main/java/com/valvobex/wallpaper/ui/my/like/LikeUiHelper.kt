package com.valvobex.wallpaper.ui.my.like

import android.widget.ImageView

/** Shows a wallpaper's like state on a like button: selected while liked (state not 0). */
object LikeUiHelper {
    @JvmStatic
    fun setLikeState(button: ImageView, likedState: Int) {
        button.isSelected = likedState != 0
    }
}
