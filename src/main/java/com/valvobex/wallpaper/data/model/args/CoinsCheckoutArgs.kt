/*
 * Carries a coin unlock's balance, cost, wallpaper and extra bundle to the checkout screen, with
 * balance, amount and extraBundle as read-only aliases of the constructor fields.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

/** Coin unlock confirmation: the balance covers the coins to consume. */
@Parcelize
data class CoinsCheckoutArgs(
    val coinBalance: Int,
    val coinToConsume: Int,
    val wallpaper: Wallpaper,
    val bundle: Bundle?
) : Parcelable {
    val balance: Int get() = coinBalance
    val amount: Int get() = coinToConsume
    val extraBundle: Bundle? get() = bundle
}
