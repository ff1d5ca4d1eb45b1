package com.valvobex.wallpaper.data.model

/** Last row of a feed while the next page loads. */
object FeedLoadingMore : FeedItem
