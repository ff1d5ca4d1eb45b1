package com.valvobex.wallpaper.data.apimodel

import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult

/** Lock of an item as sent by the API; missing counts mean 0. */
data class ApiLock(
    val type: Int,
    val adCount: Int?,
    val coinCount: Int?,
    val rewardCoin: Int?,
    val puzzle: PuzzleResult?
)
