/*
 * Runs the screen shown after a wallpaper has been set: a six-column grid fed by
 * SetAsFeedViewModel, with native ads placed into the list and an interstitial or rate prompt
 * around it. initViews reads the WallpaperArgs and the rate type from AppCache, decides whether
 * the enter interstitial is shown, reports the show event, and wires the toolbar, history button,
 * grid and scroll listeners. initObserves hands each feed list to the adapter and reacts to open,
 * preview and native-ad events. listAdapter is lateinit and only assigned in initViews, so feed
 * lists must not arrive before initViews has run. The rate prompt runs at once, or on a later
 * pause when the interstitial was shown first.
 */
package com.valvobex.wallpaper.ui.setas

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListScreenBinding
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valvobex.view.FakeStatusBarView
import com.valvobex.wallpaper.data.model.FeedItem
import com.valvobex.wallpaper.data.model.MaxNativeItem
import com.valvobex.wallpaper.data.model.NativeItem
import com.valvobex.wallpaper.data.model.NativeItemPlaceholder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.misc.ad.CardRegistry
import com.valvobex.wallpaper.misc.ad.SetSuccessExitInterstitial
import com.valvobex.wallpaper.misc.ad.DetailEnterInterstitialSlot
import com.valvobex.wallpaper.misc.ad.SetSuccessPageNativeSlot as ResumeAdLoader
import com.valvobex.wallpaper.misc.ad.WallpaperFeedNativeAdPlacement as FeedNativeAdLoader
import com.valvobex.wallpaper.misc.ad.SetSuccessPageNativeSlot
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.feed.FeedSpanSizeLookup
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.valvobex.ad.loader.AdLoadListener
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.jbox2d.gl.NetworkUtils
import statusbar.StatusBarHeights
import ads.AdRegistry
import cache.AppCache
import app.activity.OneTimeObserver
import app.activity.ThrottledObserver
import app.ads.model.MaxNativeAdHolder as MaxNativeAdWrapper

class SetWpSuccessActivity : BaseActivity<ListScreenBinding>() {
    /**
     * Assigned in initViews; the feedItems observer and the idle-scroll listener both read it, and
     * either would throw if it ran before that.
     */
    lateinit var listAdapter: SetWpSuccessListAdapter
    internal val viewModel: SetAsFeedViewModel by viewModels {
        com.bumptech.glide.g_2.B(this)
    }
    private val cardRegistry = CardRegistry()
    /**
     * Taken from WallpaperArgs.source, and stays empty when no args were cached.
     */
    var source: String = ""
    /**
     * Set by each preview event after the preview dialog is requested; initViews uses a local of
     * the same name instead.
     */
    var wallpaper: Wallpaper? = null
    /**
     * True only when initViews got true from AdRegistry.show, and onPause then owes the rate
     * prompt.
     */
    private var interstitialPending = false
    /**
     * Read from AppCache under "rate_follow_type"; showRatePrompt acts only on "rate_follow_play"
     * and "rate_follow_feed_back", and any other value does nothing.
     */
    private var rateFollowType: String = ""
    /**
     * Set at the start of showRatePrompt, so onPause shows the prompt once at most.
     */
    private var ratePromptShown = false

    private val launcher =
        registerForActivityResult(androidx.fragment.app.z0(1)) {}

    /**
     * Registered by the nativeAdEvent handler; on load it inserts the cached page native into the
     * feed, then unregisters itself.
     */
    val setWpSuccessNativeAdListener: AdLoadListener = object : AdLoadListener() {
        override fun onAdLoaded(oid: String) {
            w_2.x {
                val feedItemsData = viewModel.feedItems
                val list = feedItemsData.value
                if (list != null) {
                    // Both ad item kinds are counted, so a second callback adds nothing once
                    // either kind is already in the list.
                    val nativeCount = list.filterIsInstance<NativeAdItem>().size
                    val maxNativeCount = list.filterIsInstance<MaxNativeAdItem>().size
                    // Insert the page native ad only once
                    if (nativeCount <= 0 && maxNativeCount <= 0) {
                        // Null when no registry entry has this oid, or when it holds no cached ad;
                        // nothing is inserted then.
                        val ad = AdRegistry.items
                            .firstOrNull { it.oid == "set_success_page_native" }
                            ?.cache
                            ?.ad
                        if (ad != null && (ad is NativeAd || ad is MaxNativeAdWrapper)) {
                            // Places the ad right after the first header, or at the top without
                            // one; e.g. [Header, A, B] gives index 1, so the ad lands between
                            // Header and A.
                            var index = 0
                            val headerIndex = list.indexOfFirst { it is HeaderItem }
                            if (headerIndex >= 0) {
                                index = headerIndex + 1
                                if (index >= list.size) {
                                    index = list.size
                                }
                            }
                            // A new list is built because ListAdapter.submitList ignores the same
                            // list instance, so changing the old one in place would not refresh
                            // the grid.
                            val newList = ArrayList<FeedItem>()
                            newList.addAll(list)
                            if (ad is NativeAd) {
                                newList.add(index, NativeAdItem(ad))
                            } else if (ad is MaxNativeAdWrapper) {
                                newList.add(index, MaxNativeAdItem(ad))
                            }
                            feedItemsData.value = newList
                        }
                    }
                }
                // Runs even when nothing was inserted, so the listener handles a single load
                // callback.
                AdRegistry.removeListener("set_success_page_native", setWpSuccessNativeAdListener)
            }
        }
    }

    /**
     * Builds the binding by hand; missingId is moved forward before each lookup, so when one comes
     * back null the exception names the resource of that ID.
     */
    override fun inflateBinding(): ListScreenBinding {
        val view = layoutInflater.inflate(R.layout.activity_set_wp_success, null, false)
        var missingId = R.id.btn_history
        val btnHistory = com.bumptech.glide.g_2.q(R.id.btn_history, view) as FloatingActionButton?
        if (btnHistory != null) {
            missingId = R.id.fake_toolbar
            if (com.bumptech.glide.g_2.q(R.id.fake_toolbar, view) as FakeStatusBarView? != null) {
                missingId = R.id.recycler_list
                val recyclerList = com.bumptech.glide.g_2.q(R.id.recycler_list, view) as RecyclerView?
                if (recyclerList != null) {
                    missingId = R.id.toolbar
                    val toolbar = com.bumptech.glide.g_2.q(R.id.toolbar, view) as Toolbar?
                    if (toolbar != null) {
                        // The layout root must be a ConstraintLayout, or this cast throws.
                        return ListScreenBinding(view as ConstraintLayout, btnHistory, recyclerList, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initObserves() {
        // Every new feed list goes to the adapter, which diffs it against the current one.
        viewModel.feedItems.observe(this) {
            listAdapter.submitList(it)
        }
        // Opening a wallpaper goes through startWallpaperDetail.
        viewModel.openDetailEvent.observe(this, OneTimeObserver {
            startWallpaperDetail(it)
        })
        viewModel.previewEvent.observe(this, ThrottledObserver {
            val dialog = retrofit2.a.D("set_success", it)
            w_2.o0(dialog, supportFragmentManager, TAG)
            wallpaper = it
        })
        // Listeners are cleared before this activity's listener is added, so a repeated event
        // leaves one registration before the page native load starts.
        viewModel.nativeAdEvent.observe(this) {
            SetSuccessPageNativeSlot.INSTANCE.clearListeners()
            SetSuccessPageNativeSlot.INSTANCE.addListener(setWpSuccessNativeAdListener)
            SetSuccessPageNativeSlot.INSTANCE.load(this@SetWpSuccessActivity)
        }
    }

    override fun initViews() {
        val bundle =
            AppCache.get("wallpaper_args") as WallpaperArgs?
        rateFollowType =
            AppCache.getString("rate_follow_type", "")
        source = bundle?.source ?: ""
        val wallpaper = bundle?.wallpaper
        StatusBarHeights.setup(this, 0)
        // The conditions are checked left to right, so AdRegistry.show is only tried for a
        // non-subscriber with a network connection.
        val shouldShowEnterInterstitial = !SubscriptionState.isSubscribed()
                && NetworkUtils.isNetworkAvailable(applicationContext)
                && AdRegistry.show(this, "set_success_enter_i")
        interstitialPending = shouldShowEnterInterstitial
        // No interstitial means the rate prompt runs now instead of waiting for onPause.
        if (!shouldShowEnterInterstitial) {
            showRatePrompt(
            )
        }
        // Maps the lock type to a report label, e.g. type 2 gives "coin"; a missing wallpaper or
        // lock, or an unlisted type, gives "none".
        val reason = when (wallpaper?.lock?.type) {
            2 -> "coin"
            4 -> "gift"
            1 -> "reward"
            else -> "none"
        }
        // With no wallpaper the show event is still reported, with an empty bundle.
        val showBundle = if (wallpaper != null) {
            w_2.F(null, wallpaper, source).apply {
                putString("reason", reason)
            }
        } else {
            Bundle(0)
        }
        AnalyticsReporter.report(
            showBundle,
            "set_success", "show"
        )

        (binding as ListScreenBinding).toolbar.setNavigationOnClickListener { onBackPressed() }
        (binding as ListScreenBinding).fab.setOnClickListener(
            com.google.android.material.snackbar.DispatchingClickListener(10, bundle, this)
        )

        listAdapter = SetWpSuccessListAdapter(viewModel, cardRegistry)
        val recyclerList = (binding as ListScreenBinding).list
        // Six spans per row; FeedSpanSizeLookup decides how many of them each item takes.
        recyclerList.layoutManager = GridLayoutManager(this, 6)
        recyclerList.adapter = listAdapter
        val layoutManager = (binding as ListScreenBinding).list.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount = 6
            layoutManager.spanSizeLookup = FeedSpanSizeLookup(this, layoutManager, 1)
        }

        // This cast relies on the GridLayoutManager set just above.
        val gridLayoutManager = (binding as ListScreenBinding).list.layoutManager as GridLayoutManager
        (binding as ListScreenBinding).list.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Work is done only once scrolling stops, and only when the list has items.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && gridLayoutManager.itemCount > 0) {
                        w_2.x {
                            // Replace placeholders near the visible range with loaded feed natives
                            val visibleLayoutManager = recyclerView.layoutManager
                            if (visibleLayoutManager is LinearLayoutManager) {
                                // Scans ten rows beyond each edge of the visible range; e.g.
                                // visible 20..25 scans 10..35, and positions outside 0 until
                                // itemCount are skipped.
                                val first = visibleLayoutManager.findFirstVisibleItemPosition() - 10
                                val last = visibleLayoutManager.findLastVisibleItemPosition() + 10
                                for (position in first..last) {
                                    if (position >= 0 && position < listAdapter.itemCount) {
                                        val item: FeedItem = listAdapter.currentList[position]
                                        // Only placeholders are replaced; the ad is looked up
                                        // again for each one, and a placeholder stays when no
                                        // NativeAd or MaxNativeAdWrapper is cached.
                                        if (item is NativeItemPlaceholder) {
                                            val ad = AdRegistry.items
                                                .firstOrNull { it.oid == "wallpaper_feed_native" }
                                                ?.cache
                                                ?.ad
                                            if (ad is NativeAd || ad is MaxNativeAdWrapper) {
                                                if (ad is NativeAd) {
                                                    viewModel.updateFeedItem(position, NativeItem(ad))
                                                } else if (ad is MaxNativeAdWrapper) {
                                                    viewModel.updateFeedItem(position, MaxNativeItem(ad))
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // A new feed native load is requested after each idle scroll with
                            // items, whether or not any placeholder was filled.
                            w_2.x {
                                FeedNativeAdLoader.INSTANCE.load(this@SetWpSuccessActivity)
                            }
                        }
                    }
                }
            }
        )

        (binding as ListScreenBinding).list.addOnScrollListener(LoadMoreScrollListener(gridLayoutManager, this))

        // Results posted under "request_detail_code" while this activity is at least started go to
        // MultiActionListener.
        supportFragmentManager.setFragmentResultListener(
            "request_detail_code",
            this,
            MultiActionListener(this, 9)
        )
    }


    /**
     * Reports the close event before this activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsReporter.report(Bundle.EMPTY, "set_success", "close")
        app.internal.n.G(this)
        finish()
    }

    override fun onDestroy() {
        // The page native listener is removed and the cached page ad destroyed, so neither
        // outlives this screen.
        AdRegistry.removeListener("set_success_page_native", setWpSuccessNativeAdListener)
        AdRegistry.items
            .firstOrNull { it.oid == "set_success_page_native" }
            ?.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        dispatchPause()
        // After an enter interstitial, the first pause shows the rate prompt instead of initViews.
        if (interstitialPending && !ratePromptShown) {
            showRatePrompt()
        }
    }

    override fun onResume() {
        dispatchResume()
        // ResumeAdLoader is an alias of SetSuccessPageNativeSlot, so the page native load is
        // requested on every resume as well as on each nativeAdEvent.
        SetSuccessExitInterstitial.INSTANCE.load(this)
        DetailEnterInterstitialSlot.INSTANCE.load(this)
        ResumeAdLoader.INSTANCE.load(this)
    }

    /**
     * Marks the prompt as shown first, even when rateFollowType matches neither branch.
     */
    fun showRatePrompt() {
        ratePromptShown = true
        when (rateFollowType) {
            "rate_follow_play" ->
                w_2.X(
                    this,
                    "com.cool.anime.boy.wallpapers.backgrounds.uhd4k",
                    null
                )

            "rate_follow_feed_back" -> if (!w_2.u(
                    this,
                    getString(R.string.feedback_email),
                    getString(R.string.feedback_subject)
                )
            ) {
                // Shown when the feedback call returns false.
                Toast.makeText(this, R.string.no_email_app, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Subscribers get WallpaperDetailActivity and others WallpaperDetailTestActivity; the
     * wallpaper travels through AppCache under "wallpaper_details" rather than in the intent.
     */
    fun startWallpaperDetail(feedItem: Wallpaper) {
        val intent = if (SubscriptionState.isSubscribed()) {
            Intent(this@SetWpSuccessActivity, WallpaperDetailActivity::class.java)
        } else {
            Intent(this@SetWpSuccessActivity, WallpaperDetailTestActivity::class.java)
        }.apply {
            putExtra("source", "set_success")
            putExtra("wallpaper_key", null as String?)
            AppCache.put(feedItem, "wallpaper_details")
        }
        launcher.launch(intent)
        // The click is reported with the section key of the wallpaper's sectionItem added to the
        // bundle.
        AnalyticsReporter.report(
            w_2.F(null, feedItem, "set_success").apply {
                putString(
                    "section",
                    feedItem.sectionItem.key
                )
            }, "more", "w_click"
        )
    }
}
