package com.valvobex.wallpaper.data.model.promotion

/**
 * A promotion card in the feed. type 1 promotes an app (applicationId, refer); other types open a
 * dialog on the item numbered select.
 */
data class PromotionItem(
    val type: Int = 0,
    val name: String = "",
    val imgUrl: String = "",
    val applicationId: String = "",
    val refer: String = "",
    val select: Int = 0
)
