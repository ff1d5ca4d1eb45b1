/*
 * Logs an analytics event for each selected page, using the activity's wallpaper title, and
 * restyles tab labels. Positions 0 to 3 map to lockscreen, homescreen, icon and chat. Selected
 * tabs get 16sp bold white text, and unselected tabs get 14sp sans-serif-medium text in a fixed
 * color. A tab with no custom view gets a new TextView carrying the tab's text; an existing one is
 * restyled in place.
 */
package com.valvobex.wallpaper.icon.ui

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab

class ThemeTabListener(private val activity: ThemeDetailActivity) : OnTabSelectedListener {

    override fun onTabSelected(tab: Tab) {

        // A null wallpaper skips logging, and positions above 3 log nothing. Position 3 passes the
        // title directly to d0 instead of wrapping it in a Bundle.
        when (tab.position) {
            0 -> activity.wallpaper?.let {
                com.bumptech.glide.g_2.b0(
                    Bundle().apply { putString("name", it.title) },
                    "w_theme_lockscreen",
                    "show"
                )
            }
            1 -> activity.wallpaper?.let {
                com.bumptech.glide.g_2.b0(Bundle().apply { putString("name", it.title) }, "w_theme_homescreen", "show")
            }

            2 -> activity.wallpaper?.let {
                com.bumptech.glide.g_2.b0(Bundle().apply { putString("name", it.title) }, "w_theme_icon", "show")
            }
            3 -> activity.wallpaper?.let {
                com.bumptech.glide.g_2.d0("w_theme_chat", "show", it.title)
            }

            else -> {
            }
        }
        // Only the first styling creates a TextView and copies tab.text; later selections reuse
        // that view, which already holds the text.
        if (tab.customView != null) {
            customizeSelectedTab(tab.customView as TextView, tab)
        } else {
            customizeSelectedTabEnd(TextView(activity), tab)
        }
    }

    // 恢复未选中标签的样式
    override fun onTabUnselected(tab: Tab) {
        if (tab.customView != null) {
            unselectTab(tab.customView as TextView, tab)
        } else {
            customizeTab(TextView(activity), tab)
        }
    }

    /**
     * Reselecting a tab neither logs nor restyles.
     */
    override fun onTabReselected(tab: Tab) {
    }

    // 自定义选中后的标签
    private fun customizeSelectedTabEnd(textView: TextView, tab: Tab) {
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            // Keeps the view's current font family and adds bold, whereas customizeSelectedTab
            // switches to sans-serif bold.
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(ContextCompat.getColor(activity, R.color.white))
        }
        textView.text = tab.text
        tab.customView = textView
    }

    // 自定义选中后的标签样式
    private fun customizeSelectedTab(textView: TextView, tab: Tab) {
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            typeface = Typeface.create("sans-serif", Typeface.BOLD)
            setTextColor(ContextCompat.getColor(activity, R.color.white))
        }
        tab.customView = textView
    }

    // 取消自定义标签样式并恢复未选中的样式
    private fun unselectTab(textView: TextView, tab: Tab) {
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#FFD6EF"))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        tab.customView = textView
    }

    // 自定义未选中的标签
    private fun customizeTab(textView: TextView, tab: Tab) {
        textView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTextColor(Color.parseColor("#FFD6EF"))
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }
        textView.text = tab.text
        tab.customView = textView
    }
}
