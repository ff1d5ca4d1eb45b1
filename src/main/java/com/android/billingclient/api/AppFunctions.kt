package com.android.billingclient.api

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valvobex.wallpaper.data.model.Wallpaper

/** The detail screen's names for merged helpers in [w_2]. */
object AppFunctions {
    @JvmStatic
    fun isFeatureEnabled(key: String): Boolean = w_2.O(key)

    @JvmStatic
    fun wallpaperBundle(bundle: Bundle?, wallpaper: Wallpaper, source: String): Bundle = w_2.F(bundle, wallpaper, source)

    /** Report fields for puzzle events (wallpaper fields plus lock type). */
    @JvmStatic
    fun putWallpaperInfo(bundle: Bundle?, wallpaper: Wallpaper, source: String): Bundle = w_2.G(bundle, wallpaper, source)

    @JvmStatic
    fun showFragment(dialog: DialogFragment, manager: FragmentManager, tag: String) = w_2.o0(dialog, manager, tag)
}
