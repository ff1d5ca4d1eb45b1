package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.RectF

/** A piece dropped on the board: where it lands and which grid cell it is. */
class CoordItem(
    val tag: String,
    val offsetX: Float,
    val offsetY: Float,
    val rect: RectF,
    val bitmap: Bitmap,
    val mode: Int,
    val row: Int,
    val col: Int,
    val horizontalGravity: Int,
    val verticalGravity: Int
)
