package com.valvobex.wallpaper.data.apimodel

/** One page of a feed: its sections and the offset of the next page (null at the end). */
data class ApiWallpaper(val offset: Int? = null, val sections: List<ApiSection>? = null)
