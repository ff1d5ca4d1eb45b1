package com.valvobex.wallpaper.data.model.puzzle

/**
 * Layout of the cut grid: one RowInfo per row, each with one ColInfo per column holding the edge
 * styles and the piece sizes.
 */
class PieceCoord {
    var rows: Int = 0
    var cols: Int = 0
    var pathViewWidth: Int = 0
    var pathViewHeight: Int = 0

    val rowInfos = ArrayList<RowInfo>()

    /** The row added last. */
    val currentRow: RowInfo? get() = rowInfos.lastOrNull()

    fun addRow(row: RowInfo) {
        rowInfos.add(row)
    }

    class RowInfo {
        val cols = ArrayList<ColInfo>()

        fun addCol(col: ColInfo) {
            cols.add(col)
        }
    }

    class ColInfo {
        var rightStyle: Int = 0
        var bottomStyle: Int = 0
        var iwidth: Int = 0
        var iheight: Int = 0
        var currentWidth: Int = 0
        var currentHeight: Int = 0
    }
}
