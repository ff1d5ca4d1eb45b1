package com.valvobex.wallpaper.ui.puzzle

import android.content.ClipData
import android.view.MotionEvent
import android.view.View
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

/**
 * Starts dragging a tray piece when it is touched. The piece is the drag's local state, which
 * PuzzleDragListener reads on drop; the tray item hides until the drop decides where it goes.
 */
class PieceTouchListener(
    private val piece: PuzzlePiece,
    private val game: PuzzleFailureListener
) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN) return false
        val data = ClipData.newPlainText("puzzle_piece", piece.tag)
        if (view.startDragAndDrop(data, View.DragShadowBuilder(view), piece, 0)) {
            game.activity.setPieceVisibility(View.INVISIBLE, piece.tag)
        }
        return true
    }
}
