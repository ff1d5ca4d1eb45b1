@file:JvmName("GravityImageExtKt")

package com.valvobex.wallpaper.data.model

import com.valvobex.jbox2d.BoxElements

/** Kotlin form of GravityImageKt.toBoxElements for the detail screens. */
fun GravityImage.toBoxElements(): BoxElements = GravityImageKt.toBoxElements(this)
