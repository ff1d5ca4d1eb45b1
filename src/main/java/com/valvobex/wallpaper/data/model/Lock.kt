package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult
import kotlinx.parcelize.Parcelize

/**
 * type is a bit set (1 reward ad, 2 coins, 4 mystery gift, 8 puzzle); 0 means free.
 */
@Parcelize
data class Lock(
    val type: Int,
    val adCount: Int,
    val coinCount: Int,
    val rewardCoin: Int,
    val puzzle: PuzzleResult?
) : Parcelable
