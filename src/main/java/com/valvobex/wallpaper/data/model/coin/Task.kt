package com.valvobex.wallpaper.data.model.coin

/**
 * A coin task from "coin_config". type 300 is the 7-day check-in, whose subTasks are the days;
 * type 400 is the lucky spin, whose subTasks are the prizes with their probability.
 */
data class Task(
    val type: Int = 0,
    val title: String? = null,
    val value: Int = 0,
    val valid: Boolean = false,
    val probability: Double = 0.0,
    val subTasks: List<Task>? = null
) {
    /** Lucky spin prizes only: the prize state saved with the cache; a wheel restart sets it to 0. */
    var state: Int = 0
}
