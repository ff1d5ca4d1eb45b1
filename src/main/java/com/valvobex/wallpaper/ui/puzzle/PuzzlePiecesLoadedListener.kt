/*
 * Receives the cut pieces and their layout once loading ends. It replaces the activity's pending
 * pieces and passes any loading dialog to w_2.r. It then gives piecePath the coord and drag
 * handling, sizes the origin image to match, and fades that image out.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.animation.ObjectAnimator
import androidx.core.view.updateLayoutParams
import com.android.billingclient.api.w_2
import com.valvobex.wallpaper.data.model.puzzle.PieceCoord
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece

class PuzzlePiecesLoadedListener(private val activity: PuzzleActivity) : (List<PuzzlePiece>, PieceCoord) -> Unit {
    override fun invoke(
        piecesList: List<PuzzlePiece>,
        coord: PieceCoord,
    ) {
        // Clearing before addAll means a reload replaces the pending list rather than appending to
        // it.
        activity.pendingPieces.clear()
        activity.pendingPieces.addAll(piecesList)

        activity.loadingDialog?.let { w_2.r(it) }

        // Display puzzle
        activity.binding.piecePath.apply {
            this.coord = coord
            invalidate()
            setOnDragListener(DiyToolBarListener(this, activity.dragListener))
        }

        activity.binding.ivOriginPuzzle.apply {
            updateLayoutParams {
                width = coord.pathViewWidth
                height = coord.pathViewHeight
            }
        }

        ObjectAnimator
            .ofFloat(
                activity.binding.ivOriginPuzzle,
                "alpha",
                1f,
                0f,
            ).apply {
                // This is a 1600 ms fade from full to transparent, and OriginPuzzleFadeListener
                // receives its events.
                duration = 1600
                addListener(OriginPuzzleFadeListener(activity))
            }.start()
    }
}
