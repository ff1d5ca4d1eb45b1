/*
 * Gives the feed screen one set of navigation directions. One action is defined on this screen;
 * every other function passes its arguments unchanged to the shared NavGraphDirections factory.
 * The private constructor leaves the companion functions as the only way to build these
 * directions, and callers hand the returned NavDirections to navigation.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvobex.wallpaper.NavGraphDirections
import com.valvobex.wallpaper.R
import com.valvobex.wallpaper.data.model.Wallpaper

class MainFragmentDirections private constructor() {
  companion object {
    /**
     * Carries only the action id and no argument bundle, unlike the forwarding functions below.
     */
    fun toContinuousCheckIn(): NavDirections =
        ActionOnlyNavDirections(R.id.to_continuous_check_in)

    /**
     * extraBundle may be null and is passed straight through, so NavGraphDirections decides what a
     * null bundle means.
     */
    fun toCoins(source: String, extraBundle: Bundle?): NavDirections = NavGraphDirections.toCoins(source, extraBundle)

    fun toHistory(source: String): NavDirections = NavGraphDirections.toHistory(source)

    fun toInstruction(
      requestKey: String,
      title: String,
      content: String?,
      positiveText: String,
      negativeText: String
    ): NavDirections =
            NavGraphDirections.toInstruction(requestKey, title, content, positiveText, negativeText)

    fun toNewUserRewardDialog(value: Int, source: String): NavDirections =
            NavGraphDirections.toNewUserRewardDialog(value, source)

    fun toPrivacyPolicy(): NavDirections = NavGraphDirections.toPrivacyPolicy()

    fun toRateUs(source: String, wallpaper: Wallpaper?): NavDirections = NavGraphDirections.toRateUs(source, wallpaper)

    fun toSetWpSuccess(source: String, wallpaper: Wallpaper): NavDirections = NavGraphDirections.toSetWpSuccess(source, wallpaper)

    fun toWallpaperDetail(source: String): NavDirections = NavGraphDirections.toWallpaperDetail(source)

    fun toWallpaperDialog(wallpaper: Wallpaper): NavDirections = NavGraphDirections.toWallpaperDialog(wallpaper)
    fun toWallpaperUpload(): NavDirections = NavGraphDirections.toWallpaperUpload()

    /**
     * Arguments are forwarded by position, so count and total must stay in this order; swapping
     * them would still compile but pass wrong values.
     */
    fun toWatchMoreDialog(message1: String, message2: String, source: String, type: Int, count: Int, total: Int, extraBundle: Bundle?): NavDirections =
            NavGraphDirections.toWatchMoreDialog(message1, message2, source, type, count, total, extraBundle)
  }
}
