package com.valvobex.wallpaper.ui.puzzle

/**
 * The held activity is never read; any Int or null is accepted and dropped.
 */
internal class IntNoOpObserver(private val activity: PuzzleActivity) : (Int?) -> Unit {
    // The observed value is intentionally ignored.
    override fun invoke(value: Int?) {
    }
}
