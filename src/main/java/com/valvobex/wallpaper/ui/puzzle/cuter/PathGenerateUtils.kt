package com.valvobex.wallpaper.ui.puzzle.cuter

import android.graphics.Path
import android.graphics.RectF

/**
 * Outline of one puzzle piece. The path is in the piece bitmap's own coordinates; the piece's cell
 * starts at (tabLeft, 0) inside it. left/top is the cell's position in the source image.
 */
class PuzzleShape(
    val path: Path,
    val left: Int,
    val top: Int,
    val cellWidth: Int,
    val cellHeight: Int,
    val tabLeft: Int,
    val maxWidth: Int,
    val maxHeight: Int
)

object PathGenerateUtils {

    /**
     * A cell of width x height at (left, top) with a round tab of radius tab in the middle of its
     * left and right edges: style 1 bulges out of the cell, any other style cuts into it. The
     * piece's bounding size (maxWidth, maxHeight) includes the tabs that bulge out.
     */
    @JvmStatic
    fun generatePuzzleShape(
        left: Int,
        top: Int,
        width: Int,
        height: Int,
        tab: Int,
        leftStyle: Int,
        rightStyle: Int
    ): PuzzleShape {
        val tabLeft = if (leftStyle == 1) tab else 0
        val tabRight = if (rightStyle == 1) tab else 0
        val cellLeft = tabLeft.toFloat()
        val cellRight = cellLeft + width
        val midY = height / 2f

        val path = Path()
        path.addRect(cellLeft, 0f, cellRight, height.toFloat(), Path.Direction.CW)
        val leftTab = Path().apply { addCircle(cellLeft, midY, tab.toFloat(), Path.Direction.CW) }
        val rightTab = Path().apply { addCircle(cellRight, midY, tab.toFloat(), Path.Direction.CW) }
        path.op(leftTab, if (leftStyle == 1) Path.Op.UNION else Path.Op.DIFFERENCE)
        path.op(rightTab, if (rightStyle == 1) Path.Op.UNION else Path.Op.DIFFERENCE)

        return PuzzleShape(path, left, top, width, height, tabLeft, tabLeft + width + tabRight, height)
    }

    /** The cell's rectangle in source-image (board) coordinates. */
    @JvmStatic
    fun cellRect(shape: PuzzleShape): RectF = RectF(
        shape.left.toFloat(),
        shape.top.toFloat(),
        (shape.left + shape.cellWidth).toFloat(),
        (shape.top + shape.cellHeight).toFloat()
    )
}
