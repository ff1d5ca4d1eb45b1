/*
 * One click handler shared by the WallpaperDetailActivity buttons, with the constructor's index
 * choosing the action. Indexes 0, 2, 6 and any unlisted index first check whether the author label
 * is shown; if it is, they pass the label to n.r instead of acting, so that tap is consumed. The
 * other actions close the screen with a result, open SubscribeActivity and log an event, toggle
 * the like state, collapse the like and watch-ad layouts, or start an unlock or the download
 * dialog.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.internal.n

// index selects which detail-screen button this listener handles
class WallpaperDetailClickListener(
    val activity: WallpaperDetailActivity,
    val index: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            // The result carries 2 under start_activity_result_exit_ad and the view model's
            // isUnlocking flag under refresh_data.
            0 -> {
                if (activity.binding.tvWallpaperAuthor.isShown) {
                    n.r(activity.binding.tvWallpaperAuthor)
                } else {
                    activity.setResult(
                        Activity.RESULT_OK,
                        Intent().apply {
                            putExtra("start_activity_result_exit_ad", 2)
                            putExtra("refresh_data", activity.viewModel.isUnlocking)
                        }
                    )
                    // setResult must run before finish, or the caller would not receive these
                    // extras.
                    activity.finish()
                }
            }
            // This branch opens the subscribe screen tagged with source "detail" and does not wait
            // for or check what the user does there.
            1 -> {
                val intent = Intent(activity, SubscribeActivity::class.java)
                intent.putExtra("source", "detail")
                activity.startActivity(intent)
                // The event is logged only when a wallpaper is loaded; the subscribe screen opens
                // either way.
                activity.viewModel.wallpaper.value?.let {
                    AnalyticsReporter.logEvent(
                        w_2.F(null, it, activity.source),
                        "w_detail",
                        "vip_unlock_click"
                    )
                }
            }
            // This branch toggles the like state with argument 0, unless the author label is up.
            2 -> {
                if (activity.binding.tvWallpaperAuthor.isShown) {
                    n.r(activity.binding.tvWallpaperAuthor)
                } else
                    activity.changeLikedStateForWallpaper(0)
            }
            // Indexes 3 and 4 behave the same: GONE removes both layouts from the layout, not just
            // from view.
            3 -> {
                activity.binding.likeLayout.visibility = View.GONE
                activity.binding.watchAdLayout.visibility = View.GONE
            }
            4 -> {
                activity.binding.likeLayout.visibility = View.GONE
                activity.binding.watchAdLayout.visibility = View.GONE
            }
            // Unlike index 2, this toggles the like state even while the author label is shown.
            5 -> {
                activity.changeLikedStateForWallpaper(0)
            }
            6 -> {
                // The unlock path runs if the wallpaper needs unlocking, downloads are disabled,
                // remove-ads is active, or the download hint was shown while downloads are enabled
                // (&& binds tighter than ||). The download dialog opens only when none of these
                // hold.
                if (activity.binding.tvWallpaperAuthor.isShown) {
                    n.r(activity.binding.tvWallpaperAuthor)
                } else if (activity.viewModel.needsUnlock() || activity.downloadHintShown && activity.downloadEnabled || !activity.downloadEnabled || SubscriptionState.hasRemoveAds()) {
                    activity.viewModel.onUnlockClick(activity.appContext, false)
                } else {
                    activity.showDownloadDialog()
                }
            }
            else -> {
                // For any other index, the label is passed to n.r when shown; otherwise it is made
                // visible.
                if (activity.binding.tvWallpaperAuthor.isShown)
                    n.r(activity.binding.tvWallpaperAuthor)
                else {
                    // The text is built only while the label is empty, so later taps reuse it even
                    // if the author changes.
                    if (activity.binding.tvWallpaperAuthor.text.isNullOrEmpty()) {
                        // This falls back to app_name when the wallpaper, its author or the name
                        // is null. For example, a null author formats watermark_author with the
                        // app name.
                        val authorName = activity.wallpaper?.author?.name ?: activity.getText(R.string.app_name)
                        activity.binding.tvWallpaperAuthor.text =
                            activity.getString(R.string.watermark_author, authorName)
                    }
                    activity.binding.tvWallpaperAuthor.visibility = View.VISIBLE
                }
            }
        }
    }
}
