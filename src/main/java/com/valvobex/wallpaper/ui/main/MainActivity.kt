package com.valvobex.wallpaper.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.o_2
import androidx.navigation.s_2
import androidx.navigation.t_2
import androidx.navigation.x_2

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

import kotlin.Pair
import kotlin.collections.r_2

import statusbar.PortraitStatusBar

class MainActivity : BaseActivity<DrawerLayoutBinding>() {

    private lateinit var appBarConfiguration: p0.b_2
    private var exitToastShown: Int = BACK_PRESS_NONE

    override fun inflateBinding(): DrawerLayoutBinding {
        val view = layoutInflater.inflate(R.layout.activity_main, null, false)
        val drawerLayout = view as DrawerLayout
        // Tracks the ID checked most recently, so a failed lookup reports the first required view
        // that is absent. The check order is fakeStatusBar, host, menu_fragment, toolbar.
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
                        // The inflated root is the DrawerLayout itself, so it is passed both as
                        // the root and as the drawer field.
                        return DrawerLayoutBinding(drawerLayout, drawerLayout, fakeStatusBar, toolbar)
                    }
                }
            }
        }
        // Only reached when one of the lookups returned null. The exception names that view's
        // resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val BACK_PRESS_NONE = 0
    }

    override fun initViews() {
        val intent = intent
        if (intent != null) {
            // The flag is removed once read, so a later read of this same intent finds it absent.
            if (intent.getBooleanExtra("show_inter", false)) {
                intent.removeExtra("show_inter")
            }
        }
        setSupportActionBar(binding.toolbar)
        // A limit_event of 0 turns this check off. For example, with limit_event 3 and
        // application_create_count 4, an unlocked and unfinished theme icon is marked finished and
        // reported.
        if (PreferenceUtils.getInt("limit_event") != 0) {
            if (PreferenceUtils.getInt("limit_event") < PreferenceUtils.getInt(
                    "application_create_count") && PreferenceUtils.getBoolean(
                    "pref_theme_icon_limited_unlock",
                    false) && !PreferenceUtils.getBoolean("pref_theme_icon_finish", false)
            ) {
                // Set before logging, so the event is sent at most once until the flag is cleared
                // below.
                PreferenceUtils.putBoolean("pref_theme_icon_finish", true)
                val bundle = Bundle()
                bundle.putString(
                    "type", PreferenceUtils.getInt("pref_theme_unlock_count").toString())
                AnalyticsReporter.logEvent(bundle, "w_theme_icon_activity", "get")
            }
        }
        // If the limited unlock is off, a leftover finish flag is cleared so the event can fire
        // again after a later unlock.
        if (!PreferenceUtils.getBoolean("pref_theme_icon_limited_unlock",
                false) && PreferenceUtils.getBoolean("pref_theme_icon_finish", false)
        ) {
            PreferenceUtils.putBoolean("pref_theme_icon_finish", false)
        }
    }

    override fun initObserves() {
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.host) as NavHostFragment
        // Fails fast instead of wiring listeners to a missing controller.
        val navController = navHostFragment.a_4
            ?: throw IllegalStateException("NavController is not available before onCreate()")
        // These destinations are passed to the app bar configuration as a HashSet.
        val topLevelDestination = setOf(
            R.id.privacy_policy_dest,
            R.id.main_fragment,
            R.id.continuous_check_in_dialog
        )
        val topLevelDestinationIds = HashSet<Int>()
        topLevelDestinationIds.addAll(topLevelDestination)
        appBarConfiguration = p0.b_2(
            topLevelDestinationIds,
            binding.drawerLayout,
            ObserverWrapper {
                // This fallback always returns false, so it never handles an up action by itself.
                false
            }
        )
        navController.b(
            p0.a(this, appBarConfiguration))
        navController.b(NavDestinationChangedListener(this, 1))
        CrashReporter.initCustomKey()
        NotificationHelper.setSubscribeTopic()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The extra is copied into the activity's existing intent, keeping its other extras. If
        // the new intent has no destination, null is stored and the earlier value is overwritten.
        val actionExt = intent?.getStringExtra("destination")
        val currentIntent = this.intent
        currentIntent.putExtra("destination", actionExt)
        setIntent(currentIntent)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val drawerLayout = binding.drawerLayout
        drawerLayout.setFocusableInTouchMode(false)
        supportFragmentManager.setFragmentResultListener("drawer_close",
            this,
            MultiActionListener(drawerLayout, 6))
        val actionBarPadding = binding.fakeStatusBar
        val window = window
        if (window != null) {
            PortraitStatusBar.setStatusBarMode(window, 0)
            drawerLayout.setFitsSystemWindows(false)
            // Children of the drawer must not consume the system window insets either
            val iterator = l.m_2(drawerLayout, 1)
            while (iterator.hasNext()) {
                (iterator.next() as View).setFitsSystemWindows(false)
            }
            // Sizes the placeholder view to the status bar height, since the drawer and its
            // children no longer fit system windows.
            val layoutParams = actionBarPadding.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = PortraitStatusBar.getStatusBarHeight()
        }
    }

    override fun onResume() {
        dispatchResume()
    }

    override fun onBackPressed() {
        if (g_2.s(this)
                .h()?.h == R.id.main_fragment
        ) {
            val drawerLayout = binding.drawerLayout
            val currentlyOpenDrawerView = drawerLayout.d(Gravity.START)
            if (currentlyOpenDrawerView != null && DrawerLayout.l(
                    currentlyOpenDrawerView)
            ) {
                // The first qualifying press shows a toast and sets the flag. The next one exits.
                // There is no timeout, so the flag stays set until the other branch resets it.
                if (exitToastShown != BACK_PRESS_NONE) {
                    super.onBackPressed()
                } else {
                    exitToastShown = 1
                    Toast.makeText(applicationContext, R.string.exit_app_toast, Toast.LENGTH_SHORT)
                        .show()
                }
            } else {
                drawerLayout.o()
                exitToastShown = BACK_PRESS_NONE
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        AppCache.items.clear()
        // The reward ad for this placement is cancelled before every ad is destroyed and the list
        // is cleared.
        AdRegistry.ads.firstOrNull {
            it.placement() == "wallpaper_like_reward"
        }?.cancel()
        val ads = AdRegistry.ads
        for (ad in ads) {
            ad.destroy()
        }
        ads.clear()
        // Releases the backing array, not just the elements, because these registries outlive the
        // activity.
        ads.trimToSize()
        val preloadedAds = AdRegistry.preloadedAds
        preloadedAds.clear()
        preloadedAds.trimToSize()
        AdRegistry.pending.clear()
        AdLoaderRegistry.recycledAdLoaders.clear()
        val application = AdLoaderRegistry.application
        val lifecycleCallbacks = AdLoaderRegistry.lifecycleCallbacks
        // Unregisters only when both references exist. Both are then nulled, so a repeated destroy
        // does not unregister twice.
        if (application != null && lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        }
        AdLoaderRegistry.application = null
        AdLoaderRegistry.lifecycleCallbacks = null
        if (kotlin.reflect.y_2.j) {
            b0_2.q("recycledAdLoaders cleared")
        }
        y_2.a_4?.destroy()
        // Nulled after destroy so no later caller reaches the destroyed instance.
        y_2.a_4 = null
        SubscriptionState.current = null
        SubscriptionState.job?.a(null)
        dispatchDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = g_2.s(this)
        val appBarConfiguration = appBarConfiguration
        val drawerLayout = appBarConfiguration.b
        val currentDestination = navController.h()
        return when {
            // When a drawer is configured and the destination check passes, the drawer branch
            // consumes the event.
            drawerLayout != null &&
                    currentDestination != null &&
                    com.bumptech.glide.e_2.r(currentDestination,
                        appBarConfiguration.a) -> {
                (drawerLayout as DrawerLayout).o()
                true
            }

            else -> {
                // When this is the only destination on the back stack, relaunch the task up to the parent
                val navigated = run l1@ {
                    if (navController.i() == 1) {
                        val activity = navController.b
                        val extras = activity?.intent?.extras
                        var handled = false
                        // A launch intent carrying deep-link IDs rebuilds that deep-link stack.
                        // Otherwise the parent chain of the current destination is walked.
                        if (extras?.getIntArray(
                                "android-support-nav:controller:deepLinkIds") != null
                        ) {
                            // With this flag off, the deep-link path reports up as not handled.
                            if (!navController.f) return@l1 false

                            val intent = activity!!.intent
                            val intentExtras = intent.extras!!
                            val deepLinkIds =
                                intentExtras.getIntArray("android-support-nav:controller:deepLinkIds")!!
                                    .toMutableList()
                            val deepLinkArgs = intentExtras.getParcelableArrayList<Bundle>(
                                "android-support-nav:controller:deepLinkArgs")
                            var leafDestinationId: Int = r_2.H0(deepLinkIds)
                            if (deepLinkArgs != null) {
                                r_2.H0(deepLinkArgs)
                            }

                            if (deepLinkIds.isNotEmpty()) {
                                val node = o_2.e(navController.j(),
                                    leafDestinationId)
                                if (node is x_2) {
                                    leafDestinationId = t_2.b(node).h
                                }
                                val destination = navController.h()
                                // The stack is rebuilt only when the resolved leaf is the current
                                // destination. Otherwise handled stays false.
                                if (destination != null && leafDestinationId == destination.h) {
                                    val navDeepLinkBuilder =
                                        androidx.fragment.app.g_2(navController)
                                    val deepLinkArguments = androidx.core.os.o_2.b(
                                        Pair("android-support-nav:controller:deepLinkIntent", intent))
                                    val deepLinkExtras = intentExtras.getBundle(
                                        "android-support-nav:controller:deepLinkExtras")
                                    if (deepLinkExtras != null) {
                                        deepLinkArguments.putAll(deepLinkExtras)
                                    }
                                    navDeepLinkBuilder.e = deepLinkArguments
                                    navDeepLinkBuilder.b.putExtra(
                                        "android-support-nav:controller:deepLinkExtras",
                                        deepLinkArguments)
                                    for ((index, deepLink) in deepLinkIds.withIndex()) {
                                        // deepLinkArgs is indexed in step with deepLinkIds, so
                                        // when present it must be at least as long.
                                        val arguments = deepLinkArgs?.get(index)
                                        navDeepLinkBuilder.d.add(s_2(
                                            deepLink,
                                            arguments))
                                        if (navDeepLinkBuilder.c != null) {
                                            navDeepLinkBuilder.e()
                                        }
                                    }
                                    navDeepLinkBuilder.a().b()
                                    // The current activity is finished once the builder has run.
                                    activity.finish()
                                    handled = true
                                }
                            }
                        } else {
                            val currentDest = navController.h()!!
                            var destinationId = currentDest.h
                            var parent = currentDest.b
                            while (parent != null) {
                                // Stops at the first parent whose l differs from the child's ID
                                // and targets that parent. If none qualifies, handled stays false.
                                if (parent.l != destinationId) {
                                    val parentArgs = Bundle()
                                    // The launch intent and its matched deep-link arguments are
                                    // forwarded only when the intent carries data.
                                    if (activity != null && activity.intent != null && activity.intent.data != null) {
                                        parentArgs.putParcelable(
                                            "android-support-nav:controller:deepLinkIntent",
                                            activity.intent)
                                        val graph = navController.c!!
                                        val activityIntent = activity.intent
                                        val intentDeepLink =
                                            graph.h(androidx.appcompat.app.e_2(
                                                activityIntent))
                                        if (intentDeepLink != null) {
                                            parentArgs.putAll(intentDeepLink.a.c(
                                                intentDeepLink.b))
                                        }
                                    }
                                    val navDeepLinkBuilder =
                                        androidx.fragment.app.g_2(navController)
                                    val parentId = parent.h
                                    // Cleared so the parent is the only destination given to the
                                    // builder.
                                    navDeepLinkBuilder.d.clear()
                                    navDeepLinkBuilder.d.add(s_2(
                                        parentId, null))
                                    if (navDeepLinkBuilder.c != null) {
                                        navDeepLinkBuilder.e()
                                    }
                                    navDeepLinkBuilder.e = parentArgs
                                    navDeepLinkBuilder.b.putExtra(
                                        "android-support-nav:controller:deepLinkExtras",
                                        parentArgs)
                                    navDeepLinkBuilder.a().b()
                                    activity?.finish()
                                    handled = true
                                    break
                                }
                                destinationId = parent.h
                                parent = parent.b
                            }
                        }
                        handled
                    } else {
                        // With more than one entry on the back stack, the controller handles up
                        // itself.
                        navController.o()
                    }
                }
                // Tried in order: navigation result, the configured fallback, then the default
                // handling.
                val fallbackListener = appBarConfiguration.c
                (navigated || (fallbackListener != null && fallbackListener.function.invoke() as Boolean)
                        || super.onSupportNavigateUp())
            }
        }
    }
}
