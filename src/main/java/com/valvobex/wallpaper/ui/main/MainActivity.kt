/*
 * Hosts the app's main screen: a drawer layout whose binding is built by hand, a navigation host
 * wired into the toolbar, and a side menu closed through a fragment result. Back and up presses on
 * the top-level screen open the drawer rather than leaving at once, and the exitToastShown counter
 * tracks how far that back-press sequence has gone. onPostCreate stops the drawer and its children
 * from fitting system windows and sizes the content view to the status bar height. onDestroy tears
 * down ad, loader, billing and subscription state held in process-wide registries, so those
 * objects do not outlive the activity.
 */
package com.valvobex.wallpaper.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import ads.AdRegistry

import cache.AppCache

import com.android.billingclient.api.y_2
import com.bumptech.glide.g_2
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.ad.loader.AdLoaderRegistry
import com.valvobex.ad.loader.MultiActionListener
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.notification.NotificationHelper
import com.valvobex.wallpaper.ui.base.BaseActivity
import com.valvobex.wallpaper.ui.feed.NavDestinationChangedListener
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

import app.binding.DrawerLayoutBinding


import statusbar.StatusBarHeights

class MainActivity : BaseActivity<DrawerLayoutBinding>() {

    lateinit var appBarConfiguration: AppBarConfiguration
    /**
     * BACK_PRESS_NONE means no exit toast has been shown since the drawer was last opened; 1 means
     * the toast has been shown and the next back press while the drawer is open goes to the
     * default handler.
     */
    private var exitToastShown: Int = BACK_PRESS_NONE

    /**
     * Each required view is checked in turn, and missingId is advanced just before each check, so
     * when a check returns null the exception names exactly that view's resource.
     */
    override fun inflateBinding(): DrawerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val drawerLayout = view as DrawerLayout
        var missingId = R.id.fakeStatusBar
        val fakeStatusBar = g_2.q<View>(R.id.fakeStatusBar, view)
        if (fakeStatusBar != null) {
            missingId = R.id.host
            if (g_2.q<FragmentContainerView>(R.id.host, view) != null) {
                missingId = R.id.menu_fragment
                if (g_2.q<FragmentContainerView>(R.id.menu_fragment, view) != null) {
                    missingId = R.id.toolbar
                    val toolbar = g_2.q<Toolbar>(R.id.toolbar, view)
                    if (toolbar != null) {
                        // The root drawer is passed twice, once as the root and once as the drawer
                        // field.
                        return DrawerLayoutBinding(drawerLayout, drawerLayout, fakeStatusBar, toolbar)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val BACK_PRESS_NONE = 0
    }

    override fun initViews() {
        val intent = intent
        if (intent != null) {
            // Removing the flag consumes it, so later reads of the same intent do not see it
            // again.
            if (intent.getBooleanExtra("show_inter", false)) {
                intent.removeExtra("show_inter")
            }
        }
        setSupportActionBar(binding.toolbar)
        // The theme-icon event fires once: for example, with limit_event 3,
        // application_create_count 4, the limited unlock set and the finish flag unset, the finish
        // flag is set and the event is logged; later launches then skip it because the flag is
        // already true.
        if (PreferenceUtils.getInt("limit_event") != 0) {
            if (PreferenceUtils.getInt("limit_event") < PreferenceUtils.getInt(
                    "application_create_count") && PreferenceUtils.getBoolean(
                    "pref_theme_icon_limited_unlock",
                    false) && !PreferenceUtils.getBoolean("pref_theme_icon_finish", false)
            ) {
                PreferenceUtils.putBoolean("pref_theme_icon_finish", true)
                val bundle = Bundle()
                bundle.putString(
                    "type", PreferenceUtils.getInt("pref_theme_unlock_count").toString())
                AnalyticsReporter.logEvent(bundle, "w_theme_icon_activity", "get")
            }
        }
        // Clears a finish flag left over when the limited unlock has been turned off, so the event
        // can fire again after a new unlock.
        if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock",
                false) && PreferenceUtils.getBoolean("pref_theme_icon_finish", false)
        ) {
            PreferenceUtils.putBoolean("pref_theme_icon_finish", false)
        }
    }

    override fun initObserves() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment
        val navController = navHostFragment.navController
            ?: throw IllegalStateException("NavController is not available before onCreate()")
        val topLevelDestination = setOf(
            R.id.privacy_policy_dest,
            R.id.main_fragment,
            R.id.continuous_check_in_dialog
        )
        val topLevelDestinationIds = HashSet<Int>()
        topLevelDestinationIds.addAll(topLevelDestination)
        // The three destinations count as top level, so the toolbar shows the drawer control
        // instead of an up arrow there; the fallback returns false, which leaves
        // onSupportNavigateUp to fall through to the default handling.
        appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinationIds)
            .setOpenableLayout(binding.drawer)
            .setFallbackOnNavigateUpListener(ObserverWrapper {
                false
            })
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        navController.addOnDestinationChangedListener(NavDestinationChangedListener(this, 1))
        CrashReporter.initCustomKey()
        NotificationHelper.setSubscribeTopic()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the destination extra is carried over into the activity's existing intent, so its
        // other extras remain; a new intent without the extra writes null there.
        val actionExt = intent?.getStringExtra("destination")
        val currentIntent = this.intent
        currentIntent.putExtra("destination", actionExt)
        setIntent(currentIntent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val drawerLayout = binding.drawer
        // The drawer is kept from taking focus in touch mode.
        drawerLayout.setFocusableInTouchMode(false)
        // The listener is tied to this activity's lifecycle, so drawer_close results are delivered
        // only while it is at least started.
        supportFragmentManager.setFragmentResultListener("drawer_close",
            this,
            MultiActionListener(drawerLayout, 6))
        val actionBarPadding = binding.contentView
        val window = window
        if (window != null) {
            StatusBarHeights.setStatusBarColor(window, 0)
            // The drawer's content is drawn under the status bar, and the content view's layout
            // params are resized to the full width and the status bar's height.
            drawerLayout.setFitsSystemWindows(false)
            // Children of the drawer must not consume the system window insets either
            val iterator = drawerLayout.children.iterator()
            while (iterator.hasNext()) {
                (iterator.next() as View).setFitsSystemWindows(false)
            }
            val layoutParams = actionBarPadding.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = StatusBarHeights.getStatusBarHeight()
        }
    }

    override fun onResume() {
        dispatchResume()
    }

    override fun onBackPressed() {
        // Sequence on main_fragment: the first back press opens the drawer and resets the counter,
        // the second shows the exit toast, and the third runs the default back handling.
        if (g_2.s(this)
                .currentDestination?.id == R.id.main_fragment
        ) {
            val drawerLayout = binding.drawer
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                if (exitToastShown != BACK_PRESS_NONE) {
                    super.onBackPressed()
                } else {
                    exitToastShown = 1
                    Toast.makeText(applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                drawerLayout.open()
                exitToastShown = BACK_PRESS_NONE
            }
        } else {
            // Any other destination uses the default back handling.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        AppCache.items.clear()
        // The reward ad's load listeners are removed before every registered ad is destroyed.
        AdRegistry.items.firstOrNull {
            it.oid == "wallpaper_like_reward"
        }?.removeAdLoadListeners()
        val ads = AdRegistry.items
        for (ad in ads) {
            ad.destroy()
        }
        ads.clear()
        // trimToSize releases each list's backing storage, not just its contents.
        ads.trimToSize()
        val preloadedAds = AdRegistry.preloadedAds
        preloadedAds.clear()
        preloadedAds.trimToSize()
        AdRegistry.renderers.clear()
        AdLoaderRegistry.recycledAdLoaders.clear()
        val application = AdLoaderRegistry.application
        val lifecycleCallbacks = AdLoaderRegistry.lifecycleCallbacks
        // The callbacks are unregistered only when both the application and the callbacks are set;
        // both are then nulled in any case.
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        AdLoaderRegistry.application = null
        AdLoaderRegistry.lifecycleCallbacks = null
        if (kotlin.reflect.y_2.j) {
            b0_2.q("recycledAdLoaders cleared")
        }
        y_2.a_4?.destroy()
        y_2.a_4 = null
        SubscriptionState.cachedRemoveAds = null
        // Cancelling the observe job and dropping the cached remove-ads value makes the next
        // screen start from fresh subscription state.
        SubscriptionState.observeJob?.cancel(null)
        cleanUp()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = g_2.s(this)
        val appBarConfiguration = appBarConfiguration
        val drawerLayout = appBarConfiguration.openableLayout
        val currentDestination = navController.currentDestination
        // When the openable drawer is present and e_2.r accepts the current destination against
        // the top-level set, up opens the drawer and reports the event as handled.
        return when {
            drawerLayout != null &&
                    currentDestination != null &&
                    com.bumptech.glide.e_2.r(currentDestination,
                        appBarConfiguration.topLevelDestinations) -> {
                (drawerLayout as DrawerLayout).open()
                true
            }

            else -> {
                // Pops the back stack, or relaunches the task up to the parent when this is the
                // only destination.
                val navigated = navController.navigateUp()
                val fallbackListener = appBarConfiguration.fallbackOnNavigateUpListener
                (navigated || (fallbackListener != null && fallbackListener.onNavigateUp())
                        || super.onSupportNavigateUp())
            }
        }
    }
}
