/*
 * Shows a full-screen preview of a user-built wallpaper and lets the user either save it or apply
 * it. initViews reads the wallpaper, its source, type and preview mode from AppCache, sizes the
 * phone frame and wires the four buttons to PreviewClickListener. initData then hands the
 * wallpaper to DiyPreviewViewModel, logs a show event tagged with the type name and drives a
 * loading dialog from the view model's LiveData. onResume re-adds the bottom native banner unless
 * ads are removed. Because diyWallpaper is lateinit, initData relies on initViews having assigned
 * it first.
 */
package com.valvobex.wallpaper.ui.diy.preview

import ads.AdRegistry as AdManager
import analytics.EventLogger
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.AppCache
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.util.DisplayUtils
import com.valvobex.view.RatioFrameLayout
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.misc.ad.DiyBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyAdBannerListener
import com.valvobex.wallpaper.ui.dialog.LoadingDialogFragment
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.setStatusBarColor
import com.valvobex.wallpaper.ui.diy.views.DiyPreviewLayout
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.binding.DiyPreviewBinding
import app.internal.n

class DiyPreviewActivity : BaseActivity<DiyPreviewBinding>() {
    /**
     * Builds the view binding by hand by looking up each required child in turn. id is updated
     * before every lookup, so if one comes back null the thrown exception names exactly that view
     * rather than the first one checked.
     */
    override fun inflateBinding(): DiyPreviewBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_preview, null, false)
        var id = R.id.ad_layout
        val adLayout = g_2.q(R.id.ad_layout, view) as FrameLayout?
        if (adLayout != null) {
            id = R.id.diy_preview
            val diyPreview = g_2.q(R.id.diy_preview, view) as DiyPreviewLayout?
            if (diyPreview != null) {
                id = R.id.fl_diy_phone
                val flDiyPhone = g_2.q(R.id.fl_diy_phone, view) as RatioFrameLayout?
                if (flDiyPhone != null) {
                    id = R.id.iv_back
                    val ivBack = g_2.q(R.id.iv_back, view) as AppCompatImageView?
                    if (ivBack != null) {
                        id = R.id.tv_apply
                        val tvApply = g_2.q(R.id.tv_apply, view) as AppCompatTextView?
                        if (tvApply != null) {
                            id = R.id.tv_negative
                            val tvNegative = g_2.q(R.id.tv_negative, view) as AppCompatTextView?
                            if (tvNegative != null) {
                                id = R.id.tv_positive
                                val tvPositive = g_2.q(R.id.tv_positive, view) as AppCompatTextView?
                                if (tvPositive != null) {
                                    id = R.id.view_logic
                                    val viewLogic = g_2.q<android.view.View>(R.id.view_logic, view)
                                    if (viewLogic != null) {
                                        return DiyPreviewBinding(
                                            view as ConstraintLayout,
                                            adLayout,
                                            diyPreview,
                                            flDiyPhone,
                                            ivBack,
                                            tvApply,
                                            tvNegative,
                                            tvPositive,
                                            viewLogic
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still holds the resource of that failed
        // lookup, so a missing tv_apply is reported by its own resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * PreviewClickListener reads this view model's wallpaper and calls saveWallpaperToCache on it.
     */
    val viewModel by viewModels<DiyPreviewViewModel>()

    /**
     * Assigned from AppCache in initViews; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var diyWallpaper: DiyWallpaper

    /**
     * Overwritten from the "diy_preview_mode" cache entry; only MODE_SET changes the button
     * layout, and every other value takes the else branch.
     */
    var previewMode = MODE_NONE
    var loadingDialog: LoadingDialogFragment? = null

    /**
     * Passed on to DiyCompleteActivity through AppCache after a successful save.
     */
    var source = ""

    /**
     * Defaults to 1, so a missing "diy_type" entry is reported as "photo".
     */
    var diyType = 1

    /**
     * Shared analytics parameters; PreviewClickListener reuses this same Bundle, so its events
     * carry the same "source" label.
     */
    val extras = Bundle()

    override fun initData() {
        // Maps the numeric type to the analytics label, e.g. 3 gives "4d"; any value outside 1..4
        // becomes "unknown".
        val sourceName = when (diyType) {
            1 -> "photo"
            2 -> "video"
            3 -> "4d"
            4 -> "gravity"
            else -> "unknown"
        }

        extras.putString("source", sourceName)
        AnalyticsReporter.logEvent(extras, "diy_preview", "show")
        EventLogger.log(extras, "diy_preview", "show")

        // The view model must hold the wallpaper before any save or apply, because
        // PreviewClickListener reads viewModel.wallpaper rather than this field.
        viewModel.wallpaper = diyWallpaper
        // A true value builds a dialog from the save string, passes it with supportFragmentManager
        // and TAG, and keeps it in loadingDialog; false passes on the kept dialog only if one
        // exists, so a false before any true is ignored.
        viewModel.wallpaperLiveData.observe(this) {
            if (it) {
                loadingDialog = retrofit2.a.C(getString(R.string.save)).also { dialog ->
                    w_2.o0(dialog, supportFragmentManager, TAG)
                }
            } else {
                loadingDialog?.let { dialog -> w_2.r(dialog) }
            }
        }

        // In MODE_SET, tvApply gets one call and the negative/positive pair the other; every other
        // mode swaps them, so the two button groups are always treated oppositely.
        when (previewMode) {
            MODE_SET -> {
                n.H(binding.tvApply)
                n.r(binding.tvNegative)
                n.r(binding.tvPositive)
            }

            else -> {
                n.r(binding.tvApply)
                n.H(binding.tvNegative)
                n.H(binding.tvPositive)
            }
        }

        binding.diyPreview.let {
            it.previewType = 1
            it.bindWallpaper(lifecycle, diyWallpaper)
        }
    }

    override fun initViews() {
        setStatusBarColor(this)
        // The entry interstitial is requested only for users without the remove-ads entitlement
        // and only while the network is reachable.
        if (!SubscriptionState.hasRemoveAds()) {
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdManager.show(this, "diy_preview_enter_i")
            }
        }
        // Missing entries fall back to "", 1 and MODE_NONE.
        source = AppCache.getString("source", "")
        diyType = AppCache.getInt("diy_type", 1)
        previewMode = AppCache.getInt("diy_preview_mode", MODE_NONE)
        // A missing or null cached wallpaper falls back to emptyDiyWallpaper(), so the lateinit
        // field is assigned on every path through initViews.
        diyWallpaper = (AppCache.consume("diy_wallpaper") as DiyWallpaper?) ?: emptyDiyWallpaper()
        // The phone frame takes the screen's aspect ratio, so the preview matches the device's
        // shape.
        val ratio = DisplayUtils.getScreenAspectRatio(this)
        binding.flDiyPhone.setRatio(ratio)

        if (previewMode == MODE_SET) {
            n.G(this)
        }

        // The second argument is the action id PreviewClickListener switches on: 0 back arrow, 1
        // negative, 2 positive (save), 3 apply.
        binding.ivBack.setOnClickListener(PreviewClickListener(this, 0))
        binding.tvNegative.setOnClickListener(PreviewClickListener(this, 1))
        binding.tvPositive.setOnClickListener(PreviewClickListener(this, 2))
        binding.tvApply.setOnClickListener(PreviewClickListener(this, 3))
    }

    override fun onBackPressed() {
        super.onBackPressed()
        g_2.b0(extras, "diy_preview", "back_click")
    }

    override fun onResume() {
        dispatchResume()
        destroyAds(this)
        // Ad-free users return here with nothing added; otherwise the container is recorded in
        // pendingTasks, and a banner is loaded only when the container is still empty or TAG
        // matches one of the two named screens.
        binding.adLayout.let { container ->
            if (SubscriptionState.hasRemoveAds()) {
                return@let
            }
            val variables = pendingTasks
            variables.add(container)
            val shouldLoadAd = (container.childCount <= 0 || TAG == "WallpaperDetailTestActivity" || TAG == "ThemeDetailActivity")
            if (!shouldLoadAd) return@let
            // These screens keep only the current container in the list
            if (TAG == "WallpaperDetailTestActivity" || TAG == "ThemeDetailActivity") {
                n.j(variables)
                variables.add(container)
            }

            // A banner the slot already holds is attached directly; otherwise a
            // LuckyAdBannerListener bound to this container is registered before show is called,
            // so the result has somewhere to go.
            val listener = DiyBottomNativeBannerSlot.INSTANCE
            if (listener.isLoaded()) {
                listener.attachNativeAd(container, lifecycle)
            } else {
                listener.addListener(LuckyAdBannerListener(this, listener, container, 2))
                listener.show(this)
            }
        }
    }

    companion object {
        /**
         * Only MODE_SET is ever compared against; MODE_NONE is the default when no mode is cached.
         */
        private const val MODE_NONE = 0
        private const val MODE_SET = 2
    }
}
