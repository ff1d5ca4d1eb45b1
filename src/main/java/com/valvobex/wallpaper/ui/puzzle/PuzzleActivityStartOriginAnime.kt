/*
 * Sets up play. It loads pendingPieces into piecesAdapter on a vertical rvPieces list. The control
 * then recomputes the score, progress and finished state from those pieces and tells its
 * listeners. Finally it refreshes health, hints and lives, starts the clock and launches
 * calculateSceneOriginAnime.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.PuzzleActivityBinding
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PuzzleActivityStartOriginAnime(
    private val activity: PuzzleActivity,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        app.internal.n.r(PuzzleActivity.bindingOf(activity).ivOriginPuzzle)
        val binding = activity.binding as PuzzleActivityBinding
        binding.rvPieces.apply {
            layoutManager = LinearLayoutManager(activity.getAppContext(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            adapter = activity.piecesAdapter
        }
        activity.piecesAdapter.apply {
            // The list is replaced, not appended, so a repeat call shows pendingPieces only once.
            items.clear()
            items.addAll(activity.pendingPieces)
            notifyDataSetChanged()
        }
        activity.control.apply {
            pieceCount = activity.pendingPieces.size
            settleScore()
            // Integer percentage: 3 of 8 right gives 37; an empty pendingPieces makes pieceCount
            // 0, and this division then throws ArithmeticException.
            val progress = rightPieces * 100 / pieceCount
            onPropsChanged?.invoke(progress)
            isFinished = rightPieces >= pieceCount
            onCompleteListener?.invoke(isFinished)
            notifyHealth()
            refreshHints(false)
            refreshLives()
            startTime = System.currentTimeMillis()

            // Runs on the main dispatcher in the control's scope after startTime is set, with
            // failures sent to the reporting handler.
            scope.launch(Dispatchers.Main + ExceptionReportingHandler.exceptionHandler) {
                calculateSceneOriginAnime()
            }
        }
    }
}
