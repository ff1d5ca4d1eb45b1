package com.valvobex.wallpaper.data.apimodel

import com.kk.parallax3d.model.Parallax
import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.AnimImage
import com.valvobex.wallpaper.data.model.GravityImage
import com.valvobex.wallpaper.data.model.UnityImage

/** Media of an item; which fields are set depends on the item type. */
data class ApiContent(
    val imageUrl: String?,
    val imageUrlGif: String?,
    val videoUrl: String?,
    val parallaxImage: ParallaxImage?,
    val parallax: Parallax?,
    val gravityImage: GravityImage?,
    val animImage: AnimImage?,
    val unityImage: UnityImage?
)
