/*
 * Shows one ThemeWallpaper, taken from the intent, across four ViewPager2 pages with a TabLayout.
 * initViews fills the adapter's tab list and attaches the mediator, tab listener and click
 * listeners, all of which read `wallpaper` and `binding` back from this activity. On a fresh
 * start, onPostCreate logs a view event and picks an interstitial slot by a remote-config
 * percentage; onBackPressed makes the same choice under a different key. onResume fills the bottom
 * native ad container unless ad removal is active or the network is down. inflateBinding builds
 * the binding by hand and throws if any required view is absent.
 */
package com.valvobex.wallpaper.icon.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import ads.AdRegistry
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.data.model.ThemeWallpaper
import com.valvobex.wallpaper.misc.ad.CoinsRewardAd
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.DetailExitInterstitialSlot
import com.valvobex.wallpaper.misc.ad.ThemeBottomNativeBannerSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import app.binding.ThemeDetailBinding
import app.internal.n

class ThemeDetailActivity : BaseActivity<ThemeDetailBinding>() {
    /**
     * Stays null when the "theme_wallpaper" extra is absent; every use goes through a safe call,
     * so analytics are skipped and the author label falls back to app_name.
     */
    @JvmField var wallpaper: ThemeWallpaper? = null

    var pagerAdapter: ThemeDetailPagerAdapter? = null

    /**
     * Built at construction, before any binding exists; it only touches the activity when a tab
     * event fires, after initViews has run.
     */
    val tabListener = ThemeTabListener(this)

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        wallpaper = intent.getParcelableExtra<ThemeWallpaper>("theme_wallpaper")
        pagerAdapter = ThemeDetailPagerAdapter(this)
        // 初始化多个 ViewPager2 页面
        val tabs = listOf(
            TabType.Lockscreen,
            TabType.Homescreen,
            TabType.Icon,
            TabType.ChatWallpaper
        )

        // The adapter's list is replaced wholesale, so page order follows `tabs`: Lockscreen,
        // Homescreen, Icon, ChatWallpaper. ThemeTabListener assumes positions 0 to 3 in that same
        // order.
        pagerAdapter?.run {
            this.tabs.clear()
            this.tabs.addAll(tabs)
            notifyDataSetChanged()
        }

        binding.vpTheme.run {
            adapter = pagerAdapter
            TabLayoutMediator(
                binding.tabTheme,
                this,
                MultiActionListener(this@ThemeDetailActivity, 4)
            ).attach()
        }
        // With four pages, a limit of 4 keeps every page alive once created, so switching tabs
        // does not rebuild them.
        binding.vpTheme.offscreenPageLimit = 4
        binding.tabTheme.addOnTabSelectedListener(tabListener)
        // The int picks the click action: 0 goes back, 1 shows or hides the author overlay, and 2
        // hides it.
        binding.ivBack.setOnClickListener(ThemeDetailClickListener(this, 0))
        binding.contentInfo.setOnClickListener(ThemeDetailClickListener(this, 1))
        binding.authorMask.setOnClickListener(ThemeDetailClickListener(this, 2))
        CoinsRewardAd.INSTANCE.show(this)
    }

    /**
     * The declared order differs from the page order, so tab positions come from the list in
     * initViews, never from ordinal; OTHER is not used as a page.
     */
    enum class TabType {
        Lockscreen, Homescreen, ChatWallpaper, Icon, OTHER,
    }

    override fun onResume() {
        super.onResume()
        // With ad removal active, the whole ad container is hidden and no ad is requested.
        if (SubscriptionState.hasRemoveAds()) {
            binding.flAdContainer.visibility = View.GONE
        } else {
            // Without a network it calls n.I with the network error string and returns before the
            // loading label is made visible.
            if (!NetworkUtils.isNetworkAvailable(appContext)) {
                n.I(this, R.string.network_error)
                return
            }
            binding.tvAdLoading.visibility = View.VISIBLE
            val adContainer = binding.adLayout
            // Every early exit below runs this through runIfNotFinishing, except when the slot's
            // show returns true, which leaves the label visible.
            val hideProgress = {
                binding.tvAdLoading.visibility = View.GONE
            }
            if (SubscriptionState.hasRemoveAds()) {
                runIfNotFinishing(hideProgress)
                return
            }
            pendingTasks.add(adContainer)

            val className = this.className
            // An already filled container ends the work, except for the two named detail classes,
            // which go on to attach an ad again.
            if (adContainer.childCount > 0
                && className != "WallpaperDetailTestActivity"
                && className != "ThemeDetailActivity"
            ) {
                runIfNotFinishing(hideProgress)
                return
            }

            if (className == "WallpaperDetailTestActivity" || className == "ThemeDetailActivity") {
                n.j(pendingTasks)
                pendingTasks.add(adContainer)
            }

            // A loaded ad is attached at once, bound to this lifecycle. Otherwise a
            // ThemeDetailAdListener is registered before show is called.
            if (ThemeBottomNativeBannerSlot.INSTANCE.isLoaded()) {
                ThemeBottomNativeBannerSlot.INSTANCE.attachNativeAd(adContainer, lifecycle)
                runIfNotFinishing(hideProgress)
                return
            }
            ThemeBottomNativeBannerSlot.INSTANCE.addListener(
                ThemeDetailAdListener(this, adContainer, this)
            )
            // A true result returns with the loading label still shown; false falls through and
            // hides it.
            if (ThemeBottomNativeBannerSlot.INSTANCE.show(this)) {
                return
            }
            runIfNotFinishing(hideProgress)
        }
    }

    override fun onBackPressed() {
        // While the author label is shown, back only calls n.r on the label and mask, and the
        // activity stays open.
        if (binding.tvAuthor.isShown) {
            n.r(binding.tvAuthor)
            n.r(binding.authorMask)
            return
        }
        // With an ad loaded in the enter slot, a roll of 0–99 below "back_inter_ad" picks the exit
        // slot. For example, a value of 30 picks it for rolls 0–29, about 30% of presses. An empty
        // value becomes 0, so the exit slot is never picked.
        if (DetailEnterInterstitialSlot.INSTANCE.isLoaded()) {
            if (kotlin.random.Random.nextInt(100)
                < RemoteConfig.getString("back_inter_ad").ifEmpty { "0" }.toInt()
            ) {
                DetailExitInterstitialSlot.INSTANCE.showAd(this, false)
            } else {
                DetailEnterInterstitialSlot.INSTANCE.show(this)
            }
        } else {
            DetailEnterInterstitialSlot.INSTANCE.show(this)
        }
        // Back navigation continues after the ad call, whichever slot was used.
        super.onBackPressed()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A null bundle means a fresh start, so the event and the interstitial are skipped when
        // the activity is recreated, for example on rotation.
        if (savedInstanceState == null) {
            wallpaper?.let {
                AnalyticsReporter.logEvent(
                    Bundle().apply { putString("name", it.title) },
                    "w_theme_lockscreen",
                    "show"
                )
            }
            // Same choice as onBackPressed, but the percentage comes from "enter_inter_ad".
            if (DetailEnterInterstitialSlot.INSTANCE.isLoaded()) {
                // 控制广告展示概率
                if (kotlin.random.Random.nextInt(100)
                    < RemoteConfig.getString("enter_inter_ad").ifEmpty { "0" }.toInt()
                ) {
                    DetailExitInterstitialSlot.INSTANCE.showAd(this, false)
                } else {
                    DetailEnterInterstitialSlot.INSTANCE.show(this)
                }
            } else {
                DetailEnterInterstitialSlot.INSTANCE.show(this)
            }
        }
    }

    override fun initData() { }

    override fun inflateBinding(): ThemeDetailBinding {
        val view = layoutInflater.inflate(R.layout.activity_theme_detail, null, false)
        // `id` is set before each lookup, so when a result is null the nested checks fall through
        // and the error names the view that was being looked up.
        var id = R.id.ad_layout
        val adLayout = com.bumptech.glide.g_2.q(R.id.ad_layout, view) as FrameLayout?
        if (adLayout != null) {
            id = R.id.author_mask
            val authorMask = com.bumptech.glide.g_2.q<View>(R.id.author_mask, view)
            if (authorMask != null) {
                id = R.id.content_info
                val contentInfo = com.bumptech.glide.g_2.q(R.id.content_info, view) as ImageView?
                if (contentInfo != null) {
                    id = R.id.fl_ad_container
                    val flAdContainer = com.bumptech.glide.g_2.q(R.id.fl_ad_container, view) as FrameLayout?
                    if (flAdContainer != null) {
                        id = R.id.fl_navigation
                        val flNavigation = com.bumptech.glide.g_2.q<View>(R.id.fl_navigation, view)
                        if (flNavigation != null) {
                            id = R.id.iv_back
                            val ivBack = com.bumptech.glide.g_2.q(R.id.iv_back, view) as AppCompatImageView?
                            if (ivBack != null) {
                                id = R.id.tab_theme
                                val tabTheme = com.bumptech.glide.g_2.q(R.id.tab_theme, view) as TabLayout?
                                if (tabTheme != null) {
                                    id = R.id.tv_ad_loading
                                    val tvAdLoading = com.bumptech.glide.g_2.q(R.id.tv_ad_loading, view) as TextView?
                                    if (tvAdLoading != null) {
                                        id = R.id.tv_author
                                        val tvAuthor = com.bumptech.glide.g_2.q(R.id.tv_author, view) as TextView?
                                        if (tvAuthor != null) {
                                            id = R.id.vp_theme
                                            val vpTheme = com.bumptech.glide.g_2.q(R.id.vp_theme, view) as ViewPager2?
                                            if (vpTheme != null) {
                                                return ThemeDetailBinding(
                                                    view as ConstraintLayout, adLayout, authorMask, contentInfo,
                                                    flAdContainer, flNavigation, ivBack, tabTheme, tvAdLoading,
                                                    tvAuthor, vpTheme
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; `id` still holds the one that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        // Destroys the first registered item whose oid is "ad_coins_reward", if there is one.
        AdRegistry.items.firstOrNull { it.oid == "ad_coins_reward" }?.destroy()
        super.onDestroy()
    }
}
