package com.valvobex.wallpaper.ui.puzzle

import android.view.DragEvent
import android.view.View
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

/**
 * Drop target for a dragged tray piece (the drag's local state). kind 0 serves the views over the
 * board: a drop inside the piece's own cell matches it, anywhere else counts as a failure. kind 1
 * serves the tray: a drop there puts the piece back.
 */
class PuzzleDragListener(
    private val game: PuzzleFailureListener,
    private val kind: Int
) : View.OnDragListener {

    override fun onDrag(view: View, event: DragEvent): Boolean {
        val piece = event.localState as? PuzzlePiece ?: return false
        val activity = game.activity
        when (event.action) {
            DragEvent.ACTION_DROP -> {
                if (kind == 1) {
                    activity.setPieceVisibility(View.VISIBLE, piece.tag)
                    return true
                }
                // The drop point, moved from this view's coordinates into the board's.
                val board = activity.binding.piecePath
                val viewLocation = IntArray(2)
                val boardLocation = IntArray(2)
                view.getLocationOnScreen(viewLocation)
                board.getLocationOnScreen(boardLocation)
                val x = viewLocation[0] + event.x - boardLocation[0]
                val y = viewLocation[1] + event.y - boardLocation[1]
                val item = activity.puzzleImageCuter.coordItems.firstOrNull { it.tag == piece.tag }
                if (item != null && item.rect.contains(x, y)) {
                    activity.onPieceMatched(item)
                } else {
                    game.onFailure(piece.tag)
                }
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // Dropped where no listener took it: the piece goes back to the tray.
                if (!event.result) {
                    activity.setPieceVisibility(View.VISIBLE, piece.tag)
                }
                return true
            }
            else -> return true
        }
    }
}
