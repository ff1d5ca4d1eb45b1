package com.valvobex.wallpaper.ui.coins.lucky.view

import com.valvobex.wallpaper.data.model.coin.Task

/** The prizes the wheel shows now, in wheel order; LuckyLayout.bindLuckyList fills it. */
object LuckyStore {
    @JvmField
    var luckList: List<Task> = emptyList()
}
