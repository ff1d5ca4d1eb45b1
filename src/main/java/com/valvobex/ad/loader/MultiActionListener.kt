/*
 * A single class implements several callback interfaces, with target holding the object a callback
 * acts on and type choosing the branch inside a callback. Consent updates show the consent form on
 * the Activity, tab configuration labels theme detail tabs or builds puzzle store tabs, activity
 * results refresh unlock state or pass on a result code, and fragment results close a drawer, open
 * wallpaper detail or start the splash view model. Revenue events go to s_2.b, and create hands
 * OkHttp a listener taken from target. Each branch casts target to the class it expects, so target
 * and type must match the callback actually registered.
 */
package com.valvobex.ad.loader

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentResultListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.valvobex.wallpaper.icon.fragment.ChatWallpaperFragment
import com.valvobex.wallpaper.icon.fragment.ThemeIconFragment
import com.valvobex.wallpaper.icon.fragment.WallpaperscreenFragment
import com.valvobex.wallpaper.icon.ui.ThemeDetailActivity
import com.valvobex.wallpaper.ui.diy.apply.DiyApplyDialogFragment
import com.valvobex.wallpaper.ui.puzzle.store.PuzzleStoreDialogFragment
import com.valvobex.wallpaper.ui.setas.SetWpSuccessActivity
import com.valvobex.wallpaper.ui.splash.SplashActivity
import kotlin.jvm.internal.s_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.asFactory

class MultiActionListener(val target: Any, val type: Int):
    ConsentInformation.OnConsentInfoUpdateSuccessListener, TabLayoutMediator.TabConfigurationStrategy,
    ActivityResultCallback<ActivityResult>, MaxAdRevenueListener, FragmentResultListener,
    EventListener.Factory {
    /**
     * target must be an Activity here; any other type makes the cast throw.
     */
    override fun onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(target as Activity) { formError ->
            // A form that could not be loaded or shown is only logged.
            if (formError != null) android.util.Log.w("Consent", formError.message)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Type 4 labels theme detail tabs, and every other type builds a custom puzzle store tab.
        when(type) {
            4 -> {
                val adapter = ((target as ThemeDetailActivity).pagerAdapter)
                // With a null pagerAdapter, the tab keeps no text.
                if (adapter != null) {
                    // Homescreen, Icon and ChatWallpaper get their own labels, and any other tab
                    // type falls back to the lockscreen label.
                    val id = when(adapter.getTabType(position)) {
                        ThemeDetailActivity.TabType.Homescreen -> R.string.wallpaper_homescreen
                        ThemeDetailActivity.TabType.Icon -> R.string.wallpaper_icon
                        ThemeDetailActivity.TabType.ChatWallpaper -> R.string.wallpaper_chat
                        else -> R.string.wallpaper_lockscreen
                    }
                    tab.setText(id)
                }
            }
            else -> {
                val fragment = target as PuzzleStoreDialogFragment
                val view = fragment.layoutInflater
                    .inflate(R.layout.item_puzzle_store_tab, fragment.binding.tabLayout, false)
                // missingId records which required view was not found: it starts as the icon and
                // becomes tv_tab_text only when the icon was found but the text view was not.
                var missingId = R.id.iv_tab_action
                val tabIcon = g_2.q(R.id.iv_tab_action, view) as AppCompatImageView?
                if (tabIcon != null) {
                    val tabView = view as LinearLayout
                    val tabText = g_2.q(R.id.tv_tab_text, view) as AppCompatTextView?
                    if (tabText != null) {
                        // Position 0 is the hint tab and gets the selected style (true); every
                        // other position gets the life tab with false.
                        if (position == 0) {
                            tabIcon.setImageResource(2131231485)
                            tabText.text = fragment.getString(R.string.puzzle_store_tab_hint_text)
                            fragment.updateTabStyle(tabView, tabText, true)
                        } else {
                            tabIcon.setImageResource(2131231487)
                            tabText.text = fragment.getString(R.string.puzzle_store_tab_life_text)
                            fragment.updateTabStyle(tabView, tabText, false)
                        }
                        tab.customView = tabView
                        // The return skips the throw below, which is reached only when a required
                        // view is missing.
                        return
                    }
                    missingId = R.id.tv_tab_text
                }
                // For example, an inflated layout that has the icon but no tv_tab_text gives a
                // message naming tv_tab_text.
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        // Types 1 and 3 handle unlocks in the two wallpaper fragments and type 2 refreshes theme
        // icons; these act only on RESULT_OK, while any other type passes every result code,
        // including non-OK ones, to DiyApplyDialogFragment.
        when(type) {
            1 -> {
                val fragment = target as ChatWallpaperFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // The flag is cleared before the toast, so it shows once; a later OK result
                    // only calls onUnlockSuccess.
                    if (fragment.showUnlockToast) {
                        fragment.showUnlockToast = false
                        Toast.makeText(fragment.requireContext(), R.string.unlocked_successfully, Toast.LENGTH_SHORT).show()
                    }
                    fragment.onUnlockSuccess()
                }
            }
            2 -> {
                val fragment = target as ThemeIconFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    // The adapter must be non-null, or the !! throws after the lock state is
                    // already refreshed.
                    fragment.refreshLockState(false)
                    fragment.adapter!!.notifyDataSetChanged()
                }
            }
            3 -> {
                val fragment = target as WallpaperscreenFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    if (fragment.showUnlockToast) {
                        fragment.showUnlockToast = false
                        Toast.makeText(fragment.requireContext(), R.string.unlocked_successfully, Toast.LENGTH_SHORT).show()
                    }
                    fragment.onUnlockSuccess()
                }
            }
            else -> {
                (target as DiyApplyDialogFragment).onApplyResult(result.resultCode)
            }
        }
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        // If s_2.b is null, the revenue event is dropped.
        s_2.b?.invoke(ad)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // Type 6 closes the start drawer, type 9 handles the set-wallpaper success result, and any
        // other type treats target as SplashActivity.
        when(type) {
            6 -> {
                (target as DrawerLayout).closeDrawer(GravityCompat.START)
            }
            9 -> {
                val activity = target as SetWpSuccessActivity
                // A missing key gives null, which does not match, so nothing happens.
                if (result.getString("result_detail_code") == "to_wallpaper_detail") {
                    val wallpaper = activity.wallpaper
                    // Without a wallpaper, the detail request is ignored.
                    if (wallpaper != null) {
                        activity.startWallpaperDetail(wallpaper)
                    }
                }
            }
            else -> {
                val activity = target as SplashActivity
                // getBoolean returns false for an absent key, so the splash starts only on an
                // explicit true.
                if (result.getBoolean("accepted")) {
                    // Passes the intent's extras, or null when there is no intent.
                    activity.viewModel.start(activity.intent?.extras)
                }
            }
        }
    }

    override fun create(call: Call): EventListener {
        // target must be an EventListener; asFactory returns a factory yielding that same
        // listener, so every Call shares it.
        return (target as EventListener).asFactory().create(call)
    }
}
