/*
 * Restyles the native ad in the puzzle screen's ad container and then tells the ad view model
 * whether a bottom ad is present. It expects a fixed view shape: the container's first child is a
 * NativeAdView, and that view's first child is a RelativeLayout holding the headline and body text
 * views. Any step that does not match is skipped without error.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.widget.RelativeLayout
import android.widget.TextView
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAdView
import androidx.core.content.ContextCompat as ColorHelper

// Recolors the native ad inside the ad layout to match the puzzle screen.
internal class AdLayoutStyleAction(private val activity: PuzzleActivity) : () -> Unit {

    override fun invoke() {
        val frameLayout = activity.binding.adLayout
        try {
            // An empty container or a first child of another type leaves the ad unstyled, but the
            // dismiss below is still emitted.
            if (frameLayout.childCount != 0) {
                val childView = frameLayout.getChildAt(0)
                val nativeAdView = if (childView is NativeAdView) childView else null
                if (nativeAdView != null) {
                    val context = frameLayout.context
                    // The background is set before the inner layout is checked, so it applies even
                    // when the text views are missing.
                    nativeAdView.setBackgroundColor(ColorHelper.getColor(context, R.color.puzzle_ad_layout_color))
                    if (nativeAdView.childCount != 0) {
                        val child = nativeAdView.getChildAt(0)
                        val relativeLayout = if (child is RelativeLayout) child else null
                        if (relativeLayout != null) {
                            val tvHeadline = relativeLayout.findViewById<TextView>(R.id.adHeadline)
                            val tvBody = relativeLayout.findViewById<TextView>(R.id.adBody)
                            if (tvHeadline != null) {
                                tvHeadline.setTextColor(
                                    ColorHelper.getColor(frameLayout.context, R.color.puzzle_ad_layout_header_color)
                                )
                            }
                            if (tvBody != null) {
                                tvBody.setTextColor(
                                    ColorHelper.getColor(frameLayout.context, R.color.puzzle_ad_layout_body_color)
                                )
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Styling failures are only logged, so the emitDismiss call after the try always runs.
            e.printStackTrace()
        }
        activity.adViewModel.emitDismiss(activity.hasBottomAd())
    }
}
