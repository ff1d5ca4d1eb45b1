/*
 * Plays the reward view's animation only when the flag is true; false does nothing.
 */
package com.valvobex.wallpaper.ui.puzzle

class PuzzleRewardAnimationListener(
    val activity: PuzzleActivity,
) : (Boolean) -> Unit {
    override fun invoke(shouldAnimate: Boolean) {
        if (shouldAnimate) {
            activity.binding.rewardView.playAnimation()
        }
    }
}
