/*
 * Handles taps on the wallpaper screen and acts on WallpaperscreenFragment's binding, view model,
 * flags and launchers. The unlock path registers the fragment's adCallback before either showing a
 * ready ad or starting a load. The apply path runs the download and apply step on the IO
 * dispatcher inside the fragment's lifecycle scope, and marks the status as applying first on
 * newer Android versions. The preview toggle flips isFirstLoad as its on/off state, and only while
 * isDownloading is true.
 */
package com.valvobex.wallpaper.icon.fragment

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.model.ApplyStatus
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.SubscriptionAwareAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import app.binding.FragmentWallpaperscreenBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Click listeners for WallpaperscreenFragment; [caseId] selects the action.
 *
 * Variants:
 * - 0 (Unlock)    — unlocks through the rewarded ad, loading it first if needed
 * - 1 (Subscribe) — opens the subscription screen
 * - 2 (Apply)     — downloads and applies the wallpaper
 * - other         — toggles the preview overlay
 */
class WallpaperClickListener(
    val fragment: WallpaperscreenFragment,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                // Check internet connectivity first
                val context: Context = fragment.requireContext()
                // When offline, the method returns before the listener is added, so no ad callback
                // is left registered.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    w_2.p0(fragment, R.string.network_error)
                    return
                }

                // The fragment's reward handler (AdCallbackRouter kind 2) is registered before
                // either show path; it shows the ad once loaded and stores the unlock on reward.
                CoinsRewardAd.INSTANCE.addListener(fragment.adCallback)
                // A ready ad is shown at once; otherwise the binding swaps its unlock label and
                // progress views and a load is requested.
                if (CoinsRewardAd.INSTANCE.isLoaded()) {
                    SubscriptionAwareAd.showInterstitial(CoinsRewardAd.INSTANCE, fragment.requireActivity())
                } else {
                    val binding = fragment.binding as FragmentWallpaperscreenBinding
                    app.internal.n.r(binding.tvUnlock)
                    val progressBinding = fragment.binding as FragmentWallpaperscreenBinding
                    app.internal.n.H(progressBinding.progressBar)
                    CoinsRewardAd.INSTANCE.show(fragment.requireActivity())
                }
            }
            1 -> {
                val intent: Intent = retrofit2.a.K(fragment.requireActivity())
                y_2.K(fragment.applyLauncher, intent)
            }
            2 -> {
                // Unlock is disabled first, and only the unsupported-version branch below
                // re-enables it here.
                fragment.setUnlockEnabled(false)
                // Position 0 is the lock screen, as the preview drawables below show. Setting a
                // lock screen wallpaper needs API 24 (N), so older devices get a failure toast
                // instead.
                if (fragment.position == 0 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    val message: String = fragment.getResources().getString(R.string.wallpaper_set_failed)
                    val context2: Context = fragment.requireContext()
                    val layoutInflater: LayoutInflater = context2.getSystemService("layout_inflater") as LayoutInflater
                    val view: View = layoutInflater.inflate(R.layout.custom_toast, null)
                    val textView: TextView = view.findViewById(R.id.custom_toast_text)
                    textView.setText(message)
                    val toast: Toast = Toast(context2)
                    toast.setView(view)
                    toast.show()
                    fragment.setUnlockEnabled(true)
                } else {
                    // The APPLYING status is published only on API 31 (S) and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        fragment.viewModel.setApplyStatus(ApplyStatus.APPLYING)
                    }
                    // The launch is tied to the fragment's lifecycle scope and runs off the main
                    // thread.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.downloadAndApplyWallpaper()
                    }
                }
            }
            else -> {
                // Taps do nothing until isDownloading is true.
                if (fragment.isDownloading) {
                    AnalyticsReporter.logEvent(null, "w_theme_show", "click")
                    // isFirstLoad true means the icon overlay is visible. A tap hides it and sets
                    // the "preview on" image; the next tap shows the lock or home icon again.
                    if (fragment.isFirstLoad) {
                        fragment.isFirstLoad = false
                        (fragment.binding as FragmentWallpaperscreenBinding).previewToggle.setImageResource(R.drawable.preview_on)
                        (fragment.binding as FragmentWallpaperscreenBinding).screenIcon.visibility = View.INVISIBLE
                    } else {
                        fragment.isFirstLoad = true
                        (fragment.binding as FragmentWallpaperscreenBinding).previewToggle.setImageResource(R.drawable.preview_off)
                        (fragment.binding as FragmentWallpaperscreenBinding).screenIcon.visibility = View.VISIBLE
                        if (fragment.position == 0) {
                            (fragment.binding as FragmentWallpaperscreenBinding).screenIcon.setImageResource(R.drawable.lockscreen)
                        } else {
                            (fragment.binding as FragmentWallpaperscreenBinding).screenIcon.setImageResource(R.drawable.homescreen)
                        }
                    }
                }
            }
        }
    }
}
