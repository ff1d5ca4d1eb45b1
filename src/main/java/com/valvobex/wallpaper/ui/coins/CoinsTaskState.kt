package com.valvobex.wallpaper.ui.coins

/** Where the coins center's task list stands. */
enum class CoinsTaskState {
    LOADING,
    SUCCESS,
    ERROR
}
