/*
 * Immutable store reward record: type, position, reward flag and amount.
 */
package com.valvobex.wallpaper.data.model.puzzle

data class StoreRewardState(
    val storeType: Int,
    val position: Int,
    val reward: Boolean,
    val amount: Int,
)
