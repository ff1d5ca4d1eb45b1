package com.valvobex.wallpaper.data.model.coin

/**
 * What the lucky spin screen keeps in lucky_config.json between visits: the prize list with each
 * prize's state, the indexes already drawn, the spin count and the countdown and ad-exempt times.
 */
class LuckyConfig {
    var configState: Int = 0
    var startCountDownTime: Long = 0L
    var luckyList: List<Task>? = null
    var alreadyLotteryList: List<Int>? = null
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0L

    /** True when nothing was saved yet (no file, or a file that could not be read). */
    fun isEmpty(): Boolean = luckyList.isNullOrEmpty()
}

/** The type-400 task's sub-tasks as the wheel's own prize items, each starting at state 0. */
fun List<Task>.toLuckyList(): List<Task> = map { it.copy() }

/** Carries each cached prize's state over to the same prize, at the same place, in the new list. */
fun syncTargetLuckyState(target: List<Task>, cached: List<Task>) {
    target.forEachIndexed { index, task ->
        val old = cached.getOrNull(index)
        if (old != null && old.value == task.value && old.title == task.title) {
            task.state = old.state
        }
    }
}
