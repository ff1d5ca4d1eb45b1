/*
 * Handles an install button tap by picking which selection to install: the adapter's full
 * selection when remove-ads is active, otherwise its non-VIP selection. It logs an analytics event
 * with the wallpaper title and icon count, except when the non-VIP selection is empty. It then
 * records the chosen list on the fragment, clears the view model's lastImg, copies the list into
 * pendingIcons and calls installShortCut with the fragment's context. With remove-ads active this
 * install step runs only when the selection is non-empty. Below Android O the list is also added
 * to the adapter's installedIcons first.
 */
package com.valvobex.wallpaper.icon.fragment

import android.os.Build
import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

/**
 * Reports and installs the icons selected in the adapter.
 */
internal class InstallButtonClick(private val fragment: ThemeIconFragment) : (AppCompatButton) -> Unit {
    override fun invoke(it: AppCompatButton) {
                val adapter = fragment.adapter!!
            if (SubscriptionState.hasRemoveAds()) {
                Bundle().apply {
                    putString("name", fragment.wallpaper?.title)
                    // The count is sent as a string, so three selected icons give "3".
                    putString("n", "" + adapter.selectedIcons.size)
                }.let {
                    AnalyticsReporter.logEvent(it, "w_theme_icon", "install")
                }
                if (adapter.selectedIcons.isNotEmpty()) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        adapter.installedIcons.addAll(adapter.selectedIcons)
                    }


                    // Without an attached context nothing is installed, though the event has
                    // already been logged.
                    fragment.context?.let {
                        fragment.selectedIcons = adapter.selectedIcons
                        fragment.iconViewModel.lastImg = null
                        // This is a copy, so later changes to the adapter's list do not alter the
                        // pending queue.
                        fragment.iconViewModel.pendingIcons = adapter.selectedIcons.toMutableList()
                        fragment.iconViewModel.installShortCut(
                            it
                        )
                    }
                }
            } else if (adapter.selectedNotVipIcons.isNotEmpty()) {
                Bundle().apply {
                    putString("name", fragment.wallpaper?.title)
                    putString("n", "" + adapter.selectedNotVipIcons.size)
                }.let {
                    AnalyticsReporter.logEvent(it, "w_theme_icon", "install")
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    adapter.installedIcons.addAll(adapter.selectedNotVipIcons)
                }


                fragment.context?.let {
                    fragment.selectedIcons = adapter.selectedNotVipIcons
                    fragment.iconViewModel.lastImg = null
                    fragment.iconViewModel.pendingIcons = adapter.selectedNotVipIcons.toMutableList()
                    fragment.iconViewModel.installShortCut(it)
                }
            }

    }

}
