/*
 * Shows a bottom sheet that fakes a wallpaper download beside a native ad. The first tap on
 * downloadText starts WallpaperDownloadViewModel, and its progress updates the binding. At 100 the
 * button turns into a set-wallpaper button, and tapping it dismisses the sheet. Once a download
 * has started, closing posts a "download_request" fragment result, with download_next only when
 * dismissed rather than cancelled. nativeAdEnabled picks one of two ad cards, and onResume fills
 * that card from DownloadNativeAdPlacement.
 */
package com.valvobex.wallpaper.ui.setas

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.databinding.WallpaperDownloadFragmentBinding
import com.valvobex.wallpaper.misc.ad.DownloadNativeAdPlacement
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseBottomSheetDialogFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig

class WallpaperDownloadFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun handleDownloadClick(fragment: WallpaperDownloadFragment) = fragment.handleDownloadClick()
    }
    var binding: WallpaperDownloadFragmentBinding by w_2.j(this)
    private val viewModel by viewModels<WallpaperDownloadViewModel> { g_2.A(this) }
    /**
     * True only for a non-empty remote value that parses to a non-zero int: "1" selects the new ad
     * card, and "0" or "" selects the old one. It is read once per instance.
     */
    @JvmField
    val nativeAdEnabled: Boolean = RemoteConfig.getString("wallpaper_download_native").isNotEmpty()
            && RemoteConfig.getString("wallpaper_download_native").toInt() != 0

    /**
     * Set by the first tap. dismiss and onCancel post a result only when it is true.
     */
    var downloadStarted = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WallpaperDownloadFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Asks for another download ad as the sheet goes away, so a later sheet may find it loaded in
     * onResume.
     */
    override fun onDestroy() {
        DownloadNativeAdPlacement.INSTANCE.load(requireActivity())
        super.onDestroy()
    }

    override fun dismiss() {
        if (downloadStarted) {
            setFragmentResult("download_request", bundleOf("download_result" to true, "download_next" to true))
        }
        super.dismiss()
    }

    /**
     * A back press or outside tap lands here, and the result carries download_result but not
     * download_next.
     */
    override fun onCancel(dialog: DialogInterface) {
        if (downloadStarted) {
            setFragmentResult("download_request", bundleOf("download_result" to true))
        }
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        if (!SubscriptionState.hasRemoveAds()) {
            val ad = (if (nativeAdEnabled) binding.adNewLayout else binding.adLayout)
            // A frame that already has a child already holds an ad, so later resumes do not attach
            // another.
            if (ad.childCount > 0) return

            if (DownloadNativeAdPlacement.INSTANCE.isLoaded()) {
                showAd()
            } else {
                // Type 1: a load shows the ad while resumed, a failure hides the unused ad frame.
                DownloadNativeAdPlacement.INSTANCE.addListener(SetAsAdCallback(this, 1))
                DownloadNativeAdPlacement.INSTANCE.show(requireActivity())
            }
        }
    }

    fun showAd() {
        if (nativeAdEnabled) {
            binding.adNewLoadingText.visibility = View.GONE
            DownloadNativeAdPlacement.INSTANCE.attachNativeAd(binding.adNewLayout, viewLifecycleOwner.lifecycle)
        } else {
            binding.adLoadingText.visibility = View.GONE
            DownloadNativeAdPlacement.INSTANCE.attachNativeAd(binding.adLayout, viewLifecycleOwner.lifecycle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the sheet's container transparent. Any failure here, such as a missing parent, is
        // ignored.
        try {
            (view.parent as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
        }
        // Shows only the card matching nativeAdEnabled, the same flag onResume and showAd use to
        // pick the frame.
        if (nativeAdEnabled) {
            binding.adNewCard.visibility = View.VISIBLE
            binding.adCard.visibility = View.GONE
        } else {
            binding.adNewCard.visibility = View.GONE
            binding.adCard.visibility = View.VISIBLE
        }
        // This text doubles as state: handleDownloadClick starts a download only while the button
        // shows it.
        binding.downloadText.text = getString(R.string.wallpaper_download)
        binding.downloadText.setOnClickListener { handleDownloadClick() }
        viewModel.data.observe(this) { value ->
            if (value in 0..100) {
                binding.progress = value
                binding.title = "$value%"
            }
            if (value == 100) {
                binding.loading = false
                binding.downloadText.background = requireContext().getDrawable(R.drawable.bg_wallpaper_detail)
                binding.downloadText.text = requireContext().getText(R.string.set_wallpaper_text)
                binding.downloadText.visibility = View.VISIBLE
            }
        }
    }

    fun handleDownloadClick() {
        if (binding.downloadText.text == getString(R.string.wallpaper_download)) {
            downloadStarted = true
            // The event carries "type" only when the "wallpaper_type" argument exists.
            Bundle().also {
                arguments?.getString("wallpaper_type")?.let { type ->
                    it.putString("type", type)
                }
                AnalyticsReporter.logEvent(it, "w_detail", "download")
            }
            viewModel.downloadWallpaper()
            binding.loading = true
            // The button stays hidden while the download runs, so it takes no taps until the
            // observer shows it again at 100.
            binding.downloadText.visibility = View.INVISIBLE
        } else {
            dismiss()
        }
    }
}
