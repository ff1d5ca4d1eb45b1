package com.valvobex.wallpaper.data.apimodel

/** A feed section: key, title, column count (grid) and its items. */
data class ApiSection(
    val key: String,
    val title: String,
    val grid: Int,
    val items: List<ApiItem>
)
