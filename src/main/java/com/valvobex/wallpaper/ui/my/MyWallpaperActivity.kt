/*
 * Shows the user's own wallpapers as pager tabs and turns view-model events into navigation.
 * initViews reads MyWallpaperArgs from AppCache, may load an ad, and links the pager to the tab
 * strip. initObserves sends each of four LiveData streams to one action: return to MainActivity,
 * open a detail screen, start DIY creation, or preview a DIY wallpaper. Data for the next screen
 * mostly goes into AppCache under string keys just before the intent is handed on, rather than
 * into intent extras.
 */
package com.valvobex.wallpaper.ui.my

import android.content.Intent
import android.widget.LinearLayout
import ads.AdRegistry
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import binding.MainTabsBinding
import cache.AppCache
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.applovin.exoplayer2.a.h_2
import com.applovin.impl.a.a.c_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.view.FakeStatusBarView
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import com.valvobex.wallpaper.ui.diy.destroyAds
import com.valvobex.wallpaper.ui.diy.getWallpaperType
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import com.valvobex.wallpaper.ui.main.MainActivity
import com.valvobex.wallpaper.ui.my.diy.MyDiyListFragment
import com.valvobex.wallpaper.ui.my.like.WallpaperLikedFragment
import com.valvobex.wallpaper.ui.my.saved.WallpaperSavedFragment
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import app.activity.OneTimeObserver
import app.internal.n
import statusbar.StatusBarHeights

class MyWallpaperActivity : BaseActivity<MainTabsBinding>() {

    /**
     * Created lazily on first access, using the factory that g_2.B returns.
     */
    private val viewModel: MyWallpaperViewModel by viewModels {
        g_2.B(this)
    }
    lateinit var pagerAdapter: MyWallpaperPagerAdapter
    private var source: String = ""
    /**
     * Tab name taken from the args; it stays "Diy" when no args were cached or select is null.
     */
    private var select: String = "Diy"

    /**
     * Both launchers are registered as field initialisers because registerForActivityResult must
     * be called before the activity reaches STARTED. MyWallpaperTabHelper also configures the tabs
     * in initViews.
     */
    private val diyPreviewLauncher =
        registerForActivityResult(androidx.fragment.app.z0(1), MyWallpaperTabHelper(this))

    private val detailLauncher =
        registerForActivityResult(androidx.fragment.app.z0(1), h_2(16))

    /**
     * Each required view is checked in turn, and id is set to the view being checked before each
     * lookup, so the exception names the first one found missing. For example, if the toolbar
     * lookup yields null, the message names R.id.toolbar's resource.
     */
    override fun inflateBinding(): MainTabsBinding {
        val view = layoutInflater.inflate(R.layout.activity_my_main, null, false)
        var id = R.id.fakeStatusBar
        if (g_2.q(R.id.fakeStatusBar, view) as FakeStatusBarView? != null) {
            id = R.id.tabLayout
            val tabLayout = g_2.q(R.id.tabLayout, view) as TabLayout?
            if (tabLayout != null) {
                id = R.id.toolbar
                val toolbar = g_2.q(R.id.toolbar, view) as Toolbar?
                if (toolbar != null) {
                    id = R.id.view_pager
                    val pager = g_2.q(R.id.view_pager, view) as ViewPager2?
                    if (pager != null) {
                        return MainTabsBinding(view as LinearLayout, tabLayout, toolbar, pager)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initObserves() {

        binding.toolbar.setNavigationOnClickListener(c_2(this, 21))

        // Turns the emitted value into an analytics label (0 gives "history", 1 gives "liked",
        // anything else "unknown"), logs it, then leaves this screen for MainActivity.
        viewModel.loadStateOut.observe(this, OneTimeObserver {
            val type = if (it == 0) {
                "history"
            } else if (it == 1) {
                "liked"
            } else {
                "unknown"
            }
            AnalyticsReporter.logEvent(null, type, "start_button_click")
            n.x(this, Intent(this, MainActivity::class.java))
            finish()
        })

        // Only useType and currentWallpaper of the emitted value are used; any list it carries is
        // ignored here.
        viewModel.refreshStateOut.observe(this, OneTimeObserver {
            openDetails(it.useType, it.currentWallpaper)
        })

        viewModel.actionStateOut.observe(this, OneTimeObserver {
            createDiy()
        })

        viewModel.eventStateOut.observe(this, OneTimeObserver {
            previewClick(it)
        })
    }

    override fun initViews() {

        // Args come from AppCache, not the intent; if no entry is cached, source is empty and
        // select is "Diy".
        val args = AppCache.getData("my_wallpaper_args") as MyWallpaperArgs?
        source = args?.source.orEmpty()
        select = args?.select ?: "Diy"

        StatusBarHeights.setup(this, 0)

        // An ad is loaded only when the user lacks remove-ads and the device reports a network.
        if (!SubscriptionState.hasRemoveAds()) {
            if (NetworkUtils.hasNetwork(applicationContext)) {
                AdRegistry.load(this, "my_history_i")
            }
        }

        // source is read when each fragment is created, so it must be set above before the pager
        // asks for pages. Position 0 gives the DIY list, 1 the saved list, and any other position
        // the liked list.
        pagerAdapter = MyWallpaperPagerAdapter(this) { position ->
            when (position) {
                0 -> {
                    MyDiyListFragment().apply { arguments = bundleOf("source" to source) }
                }

                1 -> {
                    WallpaperSavedFragment().apply { arguments = bundleOf("source" to source) }
                }

                else -> {
                    WallpaperLikedFragment().apply { arguments = bundleOf("source" to source) }
                }
            }
        }
        binding.pager.apply {
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = pagerAdapter
        }
        // The two true flags make the mediator refresh the tabs when the adapter's data changes
        // and smooth-scroll when a tab is clicked; MyWallpaperTabHelper sets up each tab.
        TabLayoutMediator(
            binding.tabs, binding.pager, true, true, MyWallpaperTabHelper(this)
        ).attach()

        when (select) {
            "Saved" -> {
            }

            "Diy" -> {
            }
        }
    }

    /**
     * useType 1 gives the label "liked"; every other value, including 0, gives "history". The same
     * label goes into the "source" extra and the analytics event.
     */
    private fun openDetails(useType: Int, current: Wallpaper) {
        val py = when (useType) {
            1 -> {
                "liked"
            }

            else -> {
                "history"
            }
        }
        // Which detail activity opens depends on the remove-ads state.
        val intent = if (SubscriptionState.hasRemoveAds()) {
            Intent(this, WallpaperDetailActivity::class.java)
        } else {
            Intent(this, WallpaperDetailTestActivity::class.java)
        }
        intent.putExtra("source", py)
        intent.putExtra("wallpaper_key", null as String?)
        // The wallpaper is passed through AppCache under "wallpaper_details" and is written before
        // y_2.K receives the launcher and intent.
        AppCache.putData(current, "wallpaper_details")
        y_2.K(detailLauncher, intent)
        AnalyticsReporter.logEvent(w_2.F(null, current, py), py, "w_click")
    }

    private fun createDiy() {
        n.x(
            this,
            Intent(this, DiyActionActivity::class.java).also {
                // This runs while the intent is being built, so the "my" source is cached before
                // n.x is called.
                AppCache.putData("my", "source")
            })

        AnalyticsReporter.logEvent(null, "diy", "start_button_click")
        finish()
    }

    private fun previewClick(wallpaper: DiyWallpaper) {
        val intent = Intent(this, DiyPreviewActivity::class.java)
        // All four AppCache entries are written before y_2.K, so the preview data is in place
        // first; the preview mode stored here is 2.
        AppCache.putData(source, "source")
        AppCache.putData(getWallpaperType(wallpaper), "diy_type")
        AppCache.putData(wallpaper, "diy_wallpaper")
        AppCache.putData(2, "diy_preview_mode")
        y_2.K(diyPreviewLauncher, intent)
    }

    override fun onResume() {
        dispatchResume()
        // The DIY ads are handled on every resume, not just the first one.
        destroyAds(this)
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
