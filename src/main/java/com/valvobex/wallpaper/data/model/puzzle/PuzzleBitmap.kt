package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap
import android.graphics.RectF

/** A matched piece drawn on the board path view. */
class PuzzleBitmap(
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
