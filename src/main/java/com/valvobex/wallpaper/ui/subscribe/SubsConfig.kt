/*
 * Gson-parsed list of subscription offers, read from the "subs" key.
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubsConfig(@SerializedName("subs") val subs: List<Subs>)
