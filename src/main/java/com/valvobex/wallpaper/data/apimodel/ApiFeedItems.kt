package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.FeedItem

/** Kotlin call form of ApiSectionKt.toFeedItems: sections to header and wallpaper rows. */
fun List<ApiSection>.toFeedItems(parallaxEnable: Boolean): List<FeedItem> =
    ApiSectionKt.toFeedItems(this, parallaxEnable)

/** Kotlin call form of ApiWallpaperKt.toWallpaperItem: a flat item list to feed rows. */
fun List<ApiItem>.toWallpaperItem(parallaxEnable: Boolean): List<FeedItem> =
    ApiWallpaperKt.toWallpaperItem(this, parallaxEnable)
