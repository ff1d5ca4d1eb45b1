/*
 * Gives the detail screen readable names for helpers in g_2, each method passing its arguments
 * unchanged to one g_2 method.
 */
package com.bumptech.glide

import android.view.View
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.valvobex.wallpaper.data.model.Wallpaper

/** The detail screen's names for the merged helpers in [g_2]. */
object AppHelpers {
    /**
     * Swaps the arguments into ViewBindings' root-first order; the result is null when no child of
     * view has the id.
     */
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = g_2.q<View>(id, view)

    /**
     * A new factory is made on every call, but g_2 builds its repository only once and then reuses
     * it.
     */
    @JvmStatic
    fun viewModelFactory(activity: ComponentActivity): ViewModelProvider.Factory = g_2.B(activity)

    @JvmStatic
    fun reportCoinUnlock(balance: Int, wallpaper: Wallpaper, layout: String, source: String) =
        g_2.e0(balance, wallpaper, layout, source)

    @JvmStatic
    fun reportSetAsClick(wallpaper: Wallpaper, source: String, reason: String) = g_2.h0(wallpaper, source, reason)
}
