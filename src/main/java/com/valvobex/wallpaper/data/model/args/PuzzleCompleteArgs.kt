package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of a solved puzzle: balance before the reward, the score (grade), the coins won and the
 * solved image.
 */
@Parcelize
data class PuzzleCompleteArgs(
    val source: String,
    val oldCoins: Int,
    val baseRewardCoins: Int,
    val newCoins: Int,
    val healthReward: Int,
    val selectedImageUri: String,
    val bundle: Bundle?
) : Parcelable {
    val totalCoin: Int get() = oldCoins
    val grade: Int get() = baseRewardCoins
    val rewardCoin: Int get() = newCoins
    val imgUri: String get() = selectedImageUri
}
