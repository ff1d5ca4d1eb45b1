package com.valvobex.wallpaper.misc.ad

import android.content.Context
import com.applovin.sdk.AppLovinSdk

/**
 * Starts AppLovin MAX, which loads the MAX ad formats (10 and up); until it is initialized
 * those loads fail at once.
 */
object AdFactory {

    fun initialize(context: Context) {
        AppLovinSdk.getInstance(context).apply {
            mediationProvider = "max"
            initializeSdk { }
        }
    }
}
