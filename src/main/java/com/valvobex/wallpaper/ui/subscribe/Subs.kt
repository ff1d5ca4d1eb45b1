/*
 * One subscription offer; its sku is registered with billing at splash.
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.Keep

@Keep
data class Subs(val period: Int, val sku: String, val price: String, val active: Int) {

    /**
     * Only an active value of 1 counts as active.
     */
    val isActive: Boolean
        get() = active == 1
}
