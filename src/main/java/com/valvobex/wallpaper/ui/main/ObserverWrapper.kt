package com.valvobex.wallpaper.ui.main

import androidx.navigation.ui.AppBarConfiguration

/** The app bar's fallback for "up" when navigation itself does not handle it. */
class ObserverWrapper(@JvmField val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp(): Boolean = function()
}
