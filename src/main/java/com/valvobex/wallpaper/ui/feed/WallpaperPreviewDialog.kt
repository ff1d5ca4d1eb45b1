/*
 * Full-screen dialog that previews one wallpaper, passed in through its arguments together with a
 * source string. It loads the large image with Glide and wires two buttons to
 * `PreviewClickListener`. It manages a native ad slot and may show an entry interstitial. The
 * native ad is attached on resume if already loaded; otherwise a callback router is registered and
 * the ad is shown. Another ad load is started when the view is destroyed.
 */
package com.valvobex.wallpaper.ui.feed

import ads.AdRegistry
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.databinding.DialogPreviewBinding
import com.valvobex.wallpaper.icon.fragment.FragmentLoadListener
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.PreviewNativeAdPlacement
import com.valvobex.wallpaper.ui.base.BaseDialogFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import kotlin.random.Random
import config.RemoteConfig
import statusbar.StatusBarHeights
import app.activity.ActivityTracker

class WallpaperPreviewDialog : BaseDialogFragment() {
    var wallpaper: Wallpaper? = null
    var binding: DialogPreviewBinding by com.android.billingclient.api.w_2.j(this)
    /**
     * Set from the "source" argument in `onViewCreated`, so it becomes null if that argument is
     * missing.
     */
    var source: String? = ""

    /**
     * Hides the label and attaches the native ad to `adLayout`, tied to the view's lifecycle.
     */
    fun showAd() {
        binding.label.visibility = View.GONE
        PreviewNativeAdPlacement.INSTANCE.attachNativeAd(binding.adLayout, viewLifecycleOwner.lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Starts loading the next native ad, which a later `onResume` can find already loaded.
        PreviewNativeAdPlacement.INSTANCE.load(requireActivity())
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // No ad is attached when ads are removed or the dialog is being dismissed.
        if (SubscriptionState.hasRemoveAds() || isRemoving) return
        // A child already in `adLayout` means an ad is attached, so resuming again does not add a
        // second one.
        if ((binding.adLayout).childCount > 0) return
        if (PreviewNativeAdPlacement.INSTANCE.isLoaded) {
            showAd()
        } else {
            // The router with code 9 is registered before `show` is called.
            PreviewNativeAdPlacement.INSTANCE.addListener(AdCallbackRouter(this, 9))
            PreviewNativeAdPlacement.INSTANCE.show(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.run {
            // Outside touches do not close the dialog, but the back button still cancels it.
            setCanceledOnTouchOutside(false)
            setCancelable(true)
            window?.run {
                StatusBarHeights.setStatusBarColor(this, Color.TRANSPARENT)
            }
        }
        wallpaper = arguments?.getParcelable("wallpaper")
        source = arguments?.getString("source")
        val context = requireContext()
        val nightMode = com.android.billingclient.api.c_2.K(context)
        val transition = if (nightMode) com.bumptech.glide.a.d() else com.bumptech.glide.a.c()
        Glide.with(requireContext()).load(wallpaper?.imageUrl)
            .placeholder(R.color.native_ad_background_color)
            .transition(transition)
            .skipMemoryCache(nightMode)
            .listener(FragmentLoadListener(this, 2))
            .into(binding.secondThumb)

        binding.apply {
            // The badge uses action 0 (log, post the detail result, then close); the icon uses
            // action 1.
            badgeView.setOnClickListener(PreviewClickListener(this@WallpaperPreviewDialog, 0))
            iconView.setOnClickListener(PreviewClickListener(this@WallpaperPreviewDialog, 1))
        }

        if (AdRegistry.isEnabled("detail_enter_i")) {
            // The remote value is a percentage. For "30", `nextInt(100)` returns 0–99 and 30 of
            // those are below 30, a 30% chance. An empty value becomes "0", so the ad never shows.
            if (!isRemoving && Random.nextInt(100) < (RemoteConfig.getString("wallpaper_pre_enter_ad").ifEmpty { "0" }
                    .toInt())) {
                // The first tracked activity is used when it is a `ComponentActivity`; otherwise
                // the dialog's own host activity.
                val activity = ActivityTracker.activities.firstOrNull() as? ComponentActivity
                if (activity != null) {
                    DetailEnterInterstitialSlot.INSTANCE.showAd(activity, false)
                } else {
                    DetailEnterInterstitialSlot.INSTANCE.showAd(
                        requireActivity(), false
                    )
                }
            }
        } else {
            // When the slot is disabled, the interstitial is only loaded, not shown.
            DetailEnterInterstitialSlot.INSTANCE.load(requireActivity())
        }
    }

    companion object
}
