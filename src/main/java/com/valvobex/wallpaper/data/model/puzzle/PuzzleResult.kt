package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Puzzle attached to a wallpaper lock: grid size, starting props and the reward for solving it.
 */
@Parcelize
data class PuzzleResult(
    val rows: Int = 0,
    val cols: Int = 0,
    val props: Props? = null,
    val reward: Reward? = null
) : Parcelable {

    @Parcelize
    data class Props(val hint: Int, val live: Int, val health: Int) : Parcelable

    @Parcelize
    data class Reward(val vitalityReward: Int) : Parcelable

    /** A puzzle can be played only with a grid of at least one row and one column. */
    fun isVerifyOk(): Boolean = rows > 0 && cols > 0
}

fun emptyPuzzleResult(): PuzzleResult = PuzzleResult()
