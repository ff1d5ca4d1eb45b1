package com.valvobex.ad.loader

import adlistener.BaseAdListener

/**
 * Listener for screens that only want to know an ad has loaded: override onAdLoaded() or
 * onAdLoaded(oid).
 */
abstract class AdLoadListener : BaseAdListener() {

    override fun onAdLoaded(oid: String) {
        super.onAdLoaded(oid)
        onAdLoaded()
    }

    open fun onAdLoaded() {
    }
}
