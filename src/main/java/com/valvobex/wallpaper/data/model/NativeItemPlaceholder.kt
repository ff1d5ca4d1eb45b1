package com.valvobex.wallpaper.data.model

/** Slot in the feed where a native ad goes once one is loaded. */
object NativeItemPlaceholder : FeedItem
