/*
 * Routes clicks from the chat wallpaper fragment's controls, with the integer type fixed at
 * construction choosing the action. Type 0 unlocks the wallpaper through a coins reward ad, type 1
 * opens the subscription screen through the fragment's permission launcher, and type 2 logs a
 * guide event and opens the help screen. Type 3 first makes sure the storage or media-image
 * permission for the device's API level is granted, then downloads the chat image into
 * ChatWallpaperImageTarget. Any other type toggles the preview, but only while the fragment has a
 * pending apply. Each branch reads or writes state on the fragment itself, such as its binding,
 * chatUrl, pendingApply and initialized.
 */
package com.valvobex.wallpaper.icon.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.icon.ui.ChatWallpaperHelpActivity
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import app.binding.ChatWallpaperBinding
import app.internal.n

// type selects which of the fragment's buttons this listener handles
class ChatWallpaperClickListener(private val fragment: ChatWallpaperFragment, private val type: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    w_2.p0(fragment, R.string.network_error)
                } else {
                    // The fragment's ad callback is registered before either branch below shows an
                    // ad, so it is in place whichever path runs.
                    CoinsRewardAd.addListener(fragment.adCallback)
                    if (CoinsRewardAd.isLoaded()) {
                        CoinsRewardAd.showInterstitial(fragment.requireActivity())
                    } else {
                        // The !! throws if the fragment's view is already destroyed, and the cast
                        // requires the binding to be a ChatWallpaperBinding.
                        val binding = fragment.binding!! as ChatWallpaperBinding
                        n.r(binding.tvUnlock)
                        n.H(binding.progressBar)
                        CoinsRewardAd.show(fragment.requireActivity())
                    }
                }
            }
            1 -> {
                val intent = SubscribeActivity.buildIntent(fragment.requireActivity())
                y_2.K(fragment.permissionLauncher, intent)
            }
            2 -> {
                AnalyticsReporter.logEvent(null, "w_theme_chat", "guide")
                ChatWallpaperHelpActivity.start(fragment.requireActivity())
            }
            3 -> {
                // The clicked view is disabled at once to stop repeated taps;
                // ChatWallpaperImageTarget re-enables the fragment's applyButton when the download
                // fails.
                v.isEnabled = false
                // Below API 33 (TIRAMISU) the check is for WRITE_EXTERNAL_STORAGE, and from API 33
                // on it is for READ_MEDIA_IMAGES; both requests use request code 100.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                    ActivityCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                        100
                    )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ActivityCompat.checkSelfPermission(
                        fragment.requireContext(),
                        Manifest.permission.READ_MEDIA_IMAGES
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    fragment.requestPermissions(
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                        100
                    )
                } else {
                    // The URL loads as a Bitmap, and the target either saves it or reports the
                    // failure.
                    Glide.with(fragment)
                        .asBitmap()
                        .load(fragment.chatUrl)
                        .into(ChatWallpaperImageTarget(fragment))
                }
            }
            else -> {
                // With pendingApply false the click does nothing.
                if (fragment.pendingApply) {
                    AnalyticsReporter.logEvent(null, "w_theme_show", "click")
                    val binding = fragment.binding!! as ChatWallpaperBinding
                    // initialized flips on each click: when true it becomes false, preview_on is
                    // shown and the overlay turns invisible (still taking layout space); when
                    // false it becomes true, preview_off is shown and the overlay becomes visible.
                    if (fragment.initialized) {
                        fragment.initialized = false
                        binding.previewImage.setImageResource(R.drawable.preview_on)
                        binding.overlay.isInvisible = true
                    } else {
                        fragment.initialized = true
                        binding.previewImage.setImageResource(R.drawable.preview_off)
                        binding.overlay.isVisible = true
                    }
                }
            }
        }
    }
}
