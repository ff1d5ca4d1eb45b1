package com.valvobex.wallpaper.data.model.diy

/** Contents of diy_resources.json: the saved DIY wallpapers. */
class DiyConfig(val resources: List<DiyWallpaper>? = null)

fun generateDiyConfig(resources: List<DiyWallpaper>): DiyConfig = DiyConfig(resources)
