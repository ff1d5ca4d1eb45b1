/*
 * Handles clicks on the theme detail screen, with actionType choosing the behaviour. Action 0 runs
 * the activity's back handling. Action 1 calls n.r on the author label and mask while the label is
 * shown, and n.H otherwise. Any other value calls n.r on both.
 */
package com.valvobex.wallpaper.icon.ui

import android.view.View
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import app.internal.n

 class ThemeDetailClickListener(
    private val activity: ThemeDetailActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> activity.onBackPressed()
            1 -> with(activity) {
                if (binding.tvAuthor.isShown) {
                    n.r(binding.tvAuthor)
                    n.r(binding.authorMask)
                } else {
                    // The text is filled only while empty, so the author name is resolved on the
                    // first show and kept after that.
                    if (binding.tvAuthor.text.isNullOrEmpty()) {
                        val name = wallpaper?.author?.name ?: getText(R.string.app_name)
                        binding.tvAuthor.text = getString(R.string.watermark_author, name)
                    }
                    n.H(binding.tvAuthor)
                    n.H(binding.authorMask)
                }
            }

            else -> activity.binding.run {
                n.r(tvAuthor)
                n.r(authorMask)
            }
        }
    }
}
