package com.valvobex.wallpaper.data.model.puzzle

import android.graphics.Bitmap

/** A cut piece waiting in the tray, with its size and margins there. */
class PuzzlePiece(
    val tag: String,
    val bitmap: Bitmap,
    val width: Int,
    val height: Int,
    val marginStart: Int,
    val marginEnd: Int
)
