package com.valvobex.wallpaper.data.model.diy

import com.valvobex.wallpaper.data.model.Multiple

/** A background image offered on the DIY background screen. */
open class ImageItem(val imgUrl: String = "") : Multiple {
    override fun getViewType(): Int = 0

    override fun equals(other: Any?): Boolean =
        other is ImageItem && other.javaClass == javaClass && imgUrl == other.imgUrl

    override fun hashCode(): Int = imgUrl.hashCode()
}
