/*
 * Sets the health label to the given coins. When shouldShow is true, it also fills
 * GeneralAdDialogFragment's shared bundle and companion listeners for the resurgence prompt. It
 * then creates the dialog, stores it on the activity and passes it to w_2.o0.
 */
package com.valvobex.wallpaper.ui.puzzle

import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.ui.dialog.GeneralAdDialogFragment

class PuzzleHealthDialogListener(private val activity: PuzzleActivity) : (Int, Boolean) -> Unit {
    override fun invoke(coins: Int, shouldShow: Boolean) {
        activity.binding.tvPuzzleHealth.text = activity.getString(R.string.x_value_text, coins)
        if (shouldShow) {
            // sharedArgs is a single bundle held on the companion, and the new fragment takes that
            // same instance as its arguments, so each call overwrites the previous keys.
            with(GeneralAdDialogFragment.sharedArgs) {
                putInt("generalHeight", R.dimen.puzzle_health_dialog_height)
                putInt("bottomAdHeight", R.dimen.puzzle_bottom_ad_height)
                putBoolean("hasExistBottomAd", activity.hasBottomAd())
                putCharSequence("content", activity.getString(R.string.puzzle_resurgence_text))
                putInt("contentColor", R.color.puzzle_health_dialog_content_color)
                putInt(
                    "generalSrcId",
                    2131231476,
                )
                putCharSequence("negative", activity.getString(R.string.quit))
                putInt("negativeBgResId", R.drawable.bg_shape_corners_18_solid_d4d4d4)
                putCharSequence("positive", activity.getString(R.string.sure_text))
                putBoolean("isShowAdState", true)
            }
            // These listeners live on the companion, so every instance shares them and each call
            // replaces them.
            GeneralAdDialogFragment.run {
                positiveClickListener = PuzzleAddHealthSure(activity)
                showCallback = PuzzleAddHealthShow(activity)
                negativeClickListener = PuzzleAddHealthQuit(activity)
                buttonClickListener = activity.dialogBottomAdListener
            }
            val dialogFragment =
                GeneralAdDialogFragment().apply { arguments = GeneralAdDialogFragment.sharedArgs }
            activity.generalAdDialog = dialogFragment
            w_2.o0(dialogFragment, activity.supportFragmentManager, activity.TAG)
        }
    }
}
