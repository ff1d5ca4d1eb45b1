/*
 * Handles a tap on the hint prop by first calling hideOriginPuzzle. Unless the type is 8, it then
 * either spends one hint or, with no displayed hints, calls checkHintAd. Spending a hint picks a
 * piece from the list's fully visible rows and finds the board coordinate with the same tag in the
 * cutter's coordItems. It places that piece through onPieceMatched, takes the cost from hintCount
 * before hintProps, and refreshes the hint display. Every tap, type 8 included, ends with an
 * analytics event.
 */
package com.valvobex.wallpaper.ui.puzzle

import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PuzzleActivityBinding
import com.valvobex.wallpaper.data.model.puzzle.PuzzlePiece
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.CrashReporter
import kotlin.jvm.internal.Lambda
import kotlin.random.Random

internal class PuzzleActivityHintListener(
    private val activity: PuzzleActivity,
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(type: Int) {
        val activity = activity
        activity.hideOriginPuzzle()
        if (type != 8) {
            val control = activity.control
            if (control.displayedHints >= 1) {
                val adapter = activity.piecesAdapter
                // A list of zero or one item always yields position 0; getOrNull below turns an
                // empty list into no piece.
                val position = if (adapter.itemCount <= 1) {
                    0
                } else {
                    val binding = activity.binding as PuzzleActivityBinding
                    (binding.recyclerPiece.layoutManager as? LinearLayoutManager)?.run {
                        try {
                            val first = findFirstCompletelyVisibleItemPosition()
                            val last = findLastCompletelyVisibleItemPosition()
                            if (first == last) {
                                first
                            } else {
                                // The upper bound is exclusive, so with first 2 and last 5 the
                                // hint lands on 2, 3 or 4; when no row is fully visible, both are
                                // -1 and the hint is skipped.
                                Random.nextInt(first, last)
                            }
                        } catch (e: Exception) {
                            // A failed lookup is reported and then treated like having no
                            // position.
                            CrashReporter.recordException(e)
                            -1
                        }
                    } ?: -1
                }

                if (position != -1) {
                    val piece = adapter.items.getOrNull(position) as PuzzlePiece?
                    if (piece != null && piece.tag != "default_tag") {
                        val tag = piece.tag
                        val pathView = (activity.binding as PuzzleActivityBinding).piecePath
                        // The board place of the hinted piece, from the last cut.
                        val item = activity.puzzleImageCuter.coordItems.firstOrNull { it.tag == tag }
                        if (item != null) {
                            activity.onPieceMatched(item)
                            val hintControl = activity.control
                            // Free hints are used up first; only then does the hintProps stock
                            // drop, never below zero.
                            if (hintControl.hintCount >= 1) {
                                hintControl.hintCount = (hintControl.hintCount - 1).coerceAtLeast(0)
                            } else {
                                hintControl.hintProps = (hintControl.hintProps - 1).coerceAtLeast(0)
                            }
                            hintControl.refreshHints(false)
                        }
                    }
                }
            } else {
                activity.checkHintAd(AD_TYPE_HINT)
            }
        }
        AnalyticsReporter.logEvent(activity.getControlBundle(), "puzzle_props", "hint_click")
    }

    companion object {
        const val AD_TYPE_HINT = 3
    }
}
