package com.valvobex.wallpaper.data.model.diy

/** First tile of the background list: pick a photo from the album instead. */
object ChoseLocalPhoto : ImageItem("") {
    override fun getViewType(): Int = 1
}
