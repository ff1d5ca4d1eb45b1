/*
 * Reads as true when the active network offers internet capability.
 */
package com.valvobex.jbox2d.gl

import android.content.Context

val Context.isNetworkConnected: Boolean
    get() = NetworkUtils.isNetworkAvailable(this)
