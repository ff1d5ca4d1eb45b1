/*
 * Shows the result screen after a DIY wallpaper is made, with an optional interstitial and a
 * native ad, and then sends the user on to the finished wallpaper. initViews reads the wallpaper
 * from AppCache and wires the buttons, initData logs a show event tagged with the wallpaper's
 * type, and onResume fills the ad container. The back icon, the positive button and the overridden
 * back handler all end in applyWallpaper, which opens the wallpaper and finishes the activity.
 */
package com.valvobex.wallpaper.ui.diy.complete

import analytics.EventLogger
import ads.AdRegistry
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cache.AppCache
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.misc.ad.UnlockSuccessPageNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.coins.lucky.LuckyAdBannerListener
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.openMyWallpaper
import com.valvobex.wallpaper.ui.diy.getWallpaperType
import com.valvobex.wallpaper.ui.diy.setStatusBarColor
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import databinding.ActivityDiyCompleteBinding
import app.internal.n

class DiyCompleteActivity :
    BaseActivity<ActivityDiyCompleteBinding>() {

    private var source = ""
    private var diyType = 1
    private lateinit var diyWallpaper: DiyWallpaper
    /**
     * Shared by every analytics call on this screen; initData stores the type under "source", so
     * later back_click events carry the same tag.
     */
    private val analyticsParams = Bundle()

    override fun inflateBinding(): ActivityDiyCompleteBinding {
        val view = layoutInflater.inflate(R.layout.activity_diy_complete, null, false)
        // missingId moves forward before each lookup, so when the first null result breaks the
        // chain, the exception below names that exact view.
        var missingId = R.id.adLayout
        val adLayout = g_2.q(R.id.adLayout, view) as FrameLayout?
        if (adLayout != null) {
            missingId = R.id.iv_back
            val ivBack = g_2.q(R.id.iv_back, view) as AppCompatImageView?
            if (ivBack != null) {
                missingId = R.id.tv_diy_status
                // The status text is checked for presence but not kept, because the binding
                // constructor takes no argument for it.
                if ((g_2.q(R.id.tv_diy_status, view) as AppCompatTextView?) != null) {
                    missingId = R.id.tv_negative
                    val tvNegative = g_2.q(R.id.tv_negative, view) as AppCompatTextView?
                    if (tvNegative != null) {
                        missingId = R.id.tv_positive
                        val tvPositive = g_2.q(R.id.tv_positive, view) as AppCompatTextView?
                        if (tvPositive != null) {
                            return ActivityDiyCompleteBinding(
                                view as ConstraintLayout,
                                adLayout,
                                ivBack,
                                tvNegative,
                                tvPositive
                            )
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initData() {
        // diyWallpaper is lateinit and only set in initViews, so this depends on initViews having
        // run first. Example: type 3 gives "4d", and anything outside 1 to 4 gives "unknown".
        val type = when (getWallpaperType(diyWallpaper)) {
            2 -> "video"
            3 -> "4d"
            1 -> "photo"
            4 -> "gravity"
            else -> "unknown"
        }
        analyticsParams.putString("source", type)
        AnalyticsReporter.logEvent(analyticsParams, "diy_result", "show")
        EventLogger.logEvent(analyticsParams, "diy_result", "show")
    }

    override fun initViews() {
        setStatusBarColor(this)
        // The interstitial is shown only when ads are not removed and a network is available; if
        // either check fails, it is skipped without notice.
        if (!SubscriptionState.hasRemoveAds()) {
            if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                AdRegistry.show(this, "diy_save_enter_i")
            }
        }

        source = AppCache.getString("source", "")
        diyType = AppCache.getInt("diy_type", 1)
        // A null from the cache falls back to an empty wallpaper, so a missing entry still leaves
        // a value to open.
        diyWallpaper = (AppCache.getObject("diy_wallpaper") as DiyWallpaper?) ?: emptyDiyWallpaper()
        binding.run {
            ivBack.setOnClickListener {
                g_2.b0(analyticsParams, "diy_result", "back_click")
                applyWallpaper()
            }
            tvNegative.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            tvPositive.setOnClickListener {
                applyWallpaper()
            }
        }
    }

    /**
     * Runs the default back handling first, then logs and opens the wallpaper, which also calls
     * finish.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        g_2.b0(analyticsParams, "diy_result", "back_click")
        applyWallpaper()
    }

    override fun onResume() {
        dispatchResume()
        destroyAds(this)
        val container = binding.adLayout
        if (!SubscriptionState.hasRemoveAds()) {
            pendingTasks += container
            // needReload is true only when the container already holds a view and the current
            // class is neither detail page. Example: one child on this screen returns early and
            // keeps that ad. On either detail page the flag is false whatever the child count.
            val needReload = container.childCount > 0 && className != "WallpaperDetailTestActivity" && className != "ThemeDetailActivity"
            if (className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity") {//壁纸详情大图页需要重新加载广告。
                n.j(pendingTasks)
                pendingTasks += container
            }
            if (needReload) return
            // A loaded ad is attached straight into the container, tied to this lifecycle.
            // Otherwise a listener bound to the container is registered before show is called.
            UnlockSuccessPageNativeSlot.INSTANCE.let {
                if(it.isLoaded()){
                    it.attachNativeAd(container,lifecycle)
                }else{
                    it.addListener(LuckyAdBannerListener(this,it,container,1))
                    it.show(this)
                }
            }
        }
    }

    fun applyWallpaper() {
        // Every path that reaches here leaves this screen, because finish follows the open call.
        openMyWallpaper(appContext, diyWallpaper)
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
