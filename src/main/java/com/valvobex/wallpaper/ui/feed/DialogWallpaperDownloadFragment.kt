/*
 * Shows a full-screen dialog that the user cannot dismiss while a wallpaper download runs through
 * the view model. The dialog mirrors progress on a bar and, at 100, reveals a closing action and
 * allows cancelling. It logs the analytics event "w_detail_load" with "show" on creation and with
 * "click" when the action is used. Separately, onResume fills the ad container from the cached ad
 * of LoadNativeAdOp's placement, or registers a listener and requests one. onDestroyView clears
 * those listeners and destroys any ad that showAd bound.
 */
package com.valvobex.wallpaper.ui.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import ads.AdRegistry
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAd
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.misc.ad.LoadNativeAdOp
import com.valvobex.wallpaper.misc.ad.MaxNativeItemHolder
import com.valvobex.wallpaper.misc.ad.bindMaxNativeAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.reportBundle
import com.valvobex.wallpaper.misc.util.autoCleared
import com.valvobex.wallpaper.misc.util.clickWithTrigger
import com.valvobex.wallpaper.misc.util.safeDismiss
import com.valvobex.wallpaper.ui.base.BaseDialogFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.DialogWallpaperDownloadBinding
import app.binding.NativeAdBinding2
import app.ads.model.MaxNativeAdHolder
import statusbar.StatusBarHeights

class DialogWallpaperDownloadFragment : BaseDialogFragment() {

    var binding: DialogWallpaperDownloadBinding by autoCleared()

    private val viewModel: DialogWallpaperDownloadViewModel by viewModels()

    /**
     * Read from the fragment arguments in onViewCreated and used only to build the analytics
     * parameters.
     */
    private var wallpaper: Wallpaper? = null
    private var source: String? = null
    /**
     * Kept so that onDestroyView can destroy the ads that showAd bound into the container.
     */
    private var nativeAdHolder: MaxNativeItemHolder? = null
    private var shownNativeAd: NativeAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.TransparentFullscreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DialogWallpaperDownloadBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Drops listeners registered in onResume, such as the router built with this fragment,
        // before the ads and the view are torn down.
        LoadNativeAdOp.INSTANCE.clearListeners()
        nativeAdHolder?.maxNativeItem?.nativeAd?.destroy()
        shownNativeAd?.destroy()
        shownNativeAd = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A non-empty container means an ad is already bound. showAd repeats this check because it
        // can also run later through the listener.
        if (binding.adLayout.childCount <= 0) {
            val nativeProvider = LoadNativeAdOp.INSTANCE
            if (nativeProvider.isLoaded()) {
                showAd()
            } else {
                nativeProvider.addListener(com.valvobex.ad.loader.AdCallbackRouter(this, 8))
                nativeProvider.show(requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog stays modal until progress reaches 100, when the observer below re-enables
        // cancelling.
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
        dialog?.window?.let { StatusBarHeights.setStatusBarColor(it, 0) }
        wallpaper = arguments?.getParcelable("wallpaper")
        source = arguments?.getString("source")
        binding.apply {
            tvWallpaperDownloadTitle.setText(R.string.wallpaper_loading)
            tvWallpaperDownloadAction.visibility = View.INVISIBLE
            pbWallpaperDownload.progress = 0
        }
        viewModel.progress.observe(this) {
            // Values outside 0..100 leave the bar unchanged. Only exactly 100 finishes the dialog,
            // so a value of 100 both fills the bar and reveals the action.
            if (it in 0..100) {
                binding.pbWallpaperDownload.progress = it
            }
            if (it == 100) {
                binding.tvWallpaperDownloadAction.visibility = View.VISIBLE
                // If 100 is emitted more than once, each emission sets the click handler again
                // rather than adding a second one.
                binding.tvWallpaperDownloadAction.clickWithTrigger {
                    // Parameters are built only when both source and wallpaper are non-null.
                    // Otherwise the event is logged with Bundle.EMPTY.
                    val params = source?.let { src ->
                        wallpaper?.let { reportBundle(null, it, src) }
                    } ?: Bundle.EMPTY
                    AnalyticsReporter.logEvent(params, "w_detail_load", "click")
                    safeDismiss()
                }
                binding.tvWallpaperDownloadTitle.setText(R.string.wallpaper_complete)
                dialog?.setCancelable(true)
            }
        }
        val params = source?.let { src ->
            wallpaper?.let { reportBundle(null, it, src) }
        } ?: Bundle.EMPTY
        AnalyticsReporter.logEvent(params, "w_detail_load", "show")
        // The download starts only after the observer is attached and the "show" event is logged,
        // so the first progress value reaches the bar.
        viewModel.downloadWallpaper()
    }

    fun showAd() {
        // The loading label is hidden before the guards run, so it disappears even when no ad is
        // shown, for example for remove-ads subscribers.
        binding.tvAdLoading.visibility = View.GONE
        if (SubscriptionState.hasRemoveAds()) return
        if (binding.adLayout.childCount > 0) return
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

        val nativeProvider = LoadNativeAdOp.INSTANCE
        // Find the cached ad of the ad source matching this placement's id
        val oid = nativeProvider.placementId
        // The first registry entry whose oid matches the provider's placement is used. If no entry
        // matches or its cache is empty, neither branch runs and only the request at the end
        // happens.
        val adapter = AdRegistry.items.firstOrNull { it.oid == oid }
        val adImpl = adapter?.cache?.ad
        when (adImpl) {
            is NativeAd -> {
                val holder = MaxNativeItemHolder()
                val adLayout = binding.adLayout
                val item = NativeItem(adImpl)
                val adBinding = NativeAdBinding2.inflate(LayoutInflater.from(adLayout.context), adLayout)
                val nativeAd = item.nativeAd
                val adView = adBinding.rootView
                val headline = adBinding.adHeadline
                adView.headlineView = headline
                val body = adBinding.adBody
                adView.bodyView = body
                val callToAction = adBinding.adCta
                adView.callToActionView = callToAction
                val iconView = adBinding.adIcon
                adView.iconView = iconView
                headline.text = nativeAd.headline
                if (nativeAd.body == null) {
                    body.visibility = View.GONE
                } else {
                    body.visibility = View.VISIBLE
                    body.text = nativeAd.body
                }
                callToAction.visibility = View.VISIBLE
                callToAction.text = "INSTALL"
                val icon = nativeAd.icon
                if (icon == null) {
                    iconView.visibility = View.GONE
                } else {
                    iconView.setImageDrawable(icon.drawable)
                    iconView.visibility = View.VISIBLE
                }
                // Asset views are assigned to the NativeAdView before setNativeAd, so the ad is
                // registered with those views.
                adView.setNativeAd(nativeAd)
                // Clears anything already in the container so that only this ad view is shown.
                adLayout.removeAllViews()
                adLayout.addView(adView)
                adLayout.visibility = View.VISIBLE
                nativeAdHolder = holder
                // Kept so that onDestroyView destroys this NativeAd once the view is gone.
                shownNativeAd = nativeAd
            }
            is MaxNativeAdHolder -> {
                val holder = MaxNativeItemHolder()
                val adLayout = binding.adLayout
                val item = MaxNativeItem(adImpl)
                val nativeAd = item.nativeAd
                // Storing the item in the holder lets onDestroyView reach and destroy its nativeAd
                // through nativeAdHolder.
                holder.maxNativeItem = item
                nativeAd.nativeAdView.callToActionButton.text = "INSTALL"
                bindMaxNativeAd(nativeAd, adLayout)
                nativeAdHolder = holder
            }
        }
        // Request the next ad for this placement
        nativeProvider.show(requireActivity())
    }

    companion object
}
