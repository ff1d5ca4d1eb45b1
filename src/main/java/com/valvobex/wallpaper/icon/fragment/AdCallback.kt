package com.valvobex.wallpaper.icon.fragment

/**
 * What a screen hears while AdManager shows an unlock ad: the tap that starts it, the waiting
 * interval before the ad, an ad that could not be started, and the full-screen ad's show,
 * failure and dismissal. Each step does nothing unless overridden.
 */
abstract class AdCallback {
    open fun onActionClick() {}

    open fun onInterval() {}

    open fun onAdNotActivated() {}

    open fun onAdShowedFullScreenContent() {}

    open fun onAdShowFailed(message: String?) {}

    open fun onAdDismissedFullScreenContent() {}
}
