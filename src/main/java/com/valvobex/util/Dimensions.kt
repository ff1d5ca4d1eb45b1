package com.valvobex.util

/** This many dp in pixels. */
val Int.dp: Float get() = DisplayUtils.dpToPx(this)

/** This many dp in pixels. */
fun Int.dpToPx(): Float = DisplayUtils.dpToPx(this)
