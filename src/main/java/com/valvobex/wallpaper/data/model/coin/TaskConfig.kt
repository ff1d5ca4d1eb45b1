package com.valvobex.wallpaper.data.model.coin

/** Root of the "coin_config" JSON. */
data class TaskConfig(val tasks: List<Task>? = null)
