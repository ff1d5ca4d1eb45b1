package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

/** Coin unlock that the balance does not cover; coinForUnlock is the shortfall. */
@Parcelize
data class CoinsNotEnoughArgs(
    val sourcePage: String,
    val coinBalance: Int,
    val coinForUnlock: Int,
    val bundle: Bundle?,
    val wallpaper: Wallpaper
) : Parcelable {
    val balance: Int get() = coinBalance
    val extraBundle: Bundle? get() = bundle
}
