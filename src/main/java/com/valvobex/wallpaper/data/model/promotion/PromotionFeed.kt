package com.valvobex.wallpaper.data.model.promotion

/** "feed_promotion" config: the promotion cards shown in the feed. */
data class PromotionFeed(val contents: List<PromotionItem>? = null) : com.valvobex.wallpaper.data.model.FeedItem
