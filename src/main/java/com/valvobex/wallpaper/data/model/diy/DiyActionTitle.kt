package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/** Title row at the top of the DIY action list. */
class DiyActionTitle : Multiple {
    override fun getViewType(): Int = 1

    override fun equals(other: Any?): Boolean = other is DiyActionTitle

    override fun hashCode(): Int = 1
}
