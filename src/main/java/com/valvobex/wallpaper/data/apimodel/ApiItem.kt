package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.icon.model.IconContent

/**
 * One wallpaper or theme as the API sends it; ApiItemKt turns it into a Wallpaper. type follows
 * WallpaperType (0 static, 1 video, 2 parallax, 3 gravity, 4 anim, 11 theme, 16 Unity).
 */
data class ApiItem(
    val type: Int,
    val key: String?,
    val title: String?,
    val thumbUrl: String?,
    val thumbUrlGif: String?,
    val microThumb: String?,
    val preview: String?,
    val lockscreen: String?,
    val homescreen: String?,
    val chat: String?,
    val iconContent: IconContent?,
    val author: ApiAuthor?,
    val lock: ApiLock?,
    val content: ApiContent?
)
