package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Report of a chain of coin ads: earned is what the chain paid, count the number of ads, total the
 * balance afterwards.
 */
@Parcelize
data class CoinMoreReportArgs(
    val source: String,
    val type: Int,
    val earned: Int,
    val count: Int,
    val total: Int,
    val extraBundle: Bundle?
) : Parcelable
