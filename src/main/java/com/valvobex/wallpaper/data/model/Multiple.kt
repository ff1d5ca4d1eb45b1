package com.valvobex.wallpaper.data.model

/** An item of a multi-type list; it names its own view type. */
interface Multiple {
    fun getViewType(): Int
}
