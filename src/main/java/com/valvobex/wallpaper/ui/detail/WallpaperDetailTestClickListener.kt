/*
 * Mirrors WallpaperDetailClickListener for WallpaperDetailTestActivity, reached through
 * viewBinding and wallpaperViewModel. It has no subscribe branch, so indexes shift down by one: 1
 * toggles like behind the label check, 2 and 3 collapse the like and watch-ad layouts, 4 likes
 * unconditionally, 5 chooses unlock or download, and others toggle the author label. Indexes 2 and
 * 3 also set the ad card's elevation.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.util.dpToPx
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

// index selects which detail-screen button this listener handles
class WallpaperDetailTestClickListener(
    val activity: WallpaperDetailTestActivity,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                if (activity.viewBinding.tvWallpaperAuthor.isShown) {
                    n.r(activity.viewBinding.tvWallpaperAuthor)
                } else {
                    // setResult precedes finish so the caller gets the exit-ad code 2 and the
                    // unlocking flag.
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra("start_activity_result_exit_ad", 2)
                            putExtra("refresh_data", activity.wallpaperViewModel.isUnlocking)
                        }
                    )
                    activity.finish()
                }
            }
            1 -> {
                if (activity.viewBinding.tvWallpaperAuthor.isShown) {
                    n.r(activity.viewBinding.tvWallpaperAuthor)
                } else
                    activity.changeLikedState(0)
            }
            2 -> {
                activity.viewBinding.likeLayout.visibility = View.GONE
                activity.viewBinding.watchAdLayout.visibility = View.GONE
                // cardElevation is measured in pixels, so the value goes through dpToPx to follow
                // screen density.
                activity.viewBinding.adFrameLayout.cardElevation = 2.dpToPx()
            }
            3 -> {
                activity.viewBinding.likeLayout.visibility = View.GONE
                activity.viewBinding.watchAdLayout.visibility = View.GONE
                activity.viewBinding.adFrameLayout.cardElevation = 2.dpToPx()
            }
            4 -> {
                activity.changeLikedState(0)
            }
            5 -> {
                // This is the same unlock test as the other listener, but the flag here is
                // alreadyDownloaded and the fallback opens showDownloadFragment instead of a
                // dialog.
                if (activity.viewBinding.tvWallpaperAuthor.isShown) {
                    n.r(activity.viewBinding.tvWallpaperAuthor)
                } else if (activity.wallpaperViewModel.needsUnlock() || activity.alreadyDownloaded && activity.downloadEnabled || !activity.downloadEnabled || SubscriptionState.hasRemoveAds()) {
                    activity.wallpaperViewModel.onUnlockClick(activity.appContext, false)
                } else {
                    activity.showDownloadFragment()
                }
            }
            else -> {
                if (activity.viewBinding.tvWallpaperAuthor.isShown)
                    n.r(activity.viewBinding.tvWallpaperAuthor)
                else {
                    // The watermark text is filled once, while empty, and reused afterwards.
                    if (activity.viewBinding.tvWallpaperAuthor.text.isNullOrEmpty()) {
                        val authorName = activity.wallpaper?.author?.name ?: activity.getText(R.string.app_name)
                        activity.viewBinding.tvWallpaperAuthor.text = activity.getString(R.string.watermark_author, authorName)
                    }
                    activity.viewBinding.tvWallpaperAuthor.visibility = View.VISIBLE
                }
            }
        }
    }
}
