/*
 * Forwards each progress value straight to the progress view's setProgress.
 */
package com.valvobex.wallpaper.ui.puzzle

class PuzzleProgressListener(
    val activity: PuzzleActivity,
) : (Int) -> Unit {
    override fun invoke(progress: Int) {
        activity.binding.progressView.setProgress(progress)
    }
}
