package com.valvobex.wallpaper.data.model.diy

/** "diy_image_background" / "diy_4d_image_background" config: the offered backgrounds. */
data class ApiConfigBg(val contents: List<ImageItem>? = null)
