package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** Offer to watch a rewarded video for count coins, with the current balance. */
@Parcelize
data class WatchVideoArgs(
    val source: String,
    val balance: Int,
    val count: Int,
    val extraBundle: Bundle?
) : Parcelable
