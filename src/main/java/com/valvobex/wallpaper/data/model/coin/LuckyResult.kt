package com.valvobex.wallpaper.data.model.coin

/** State of the lucky spin screen as loaded from the server time, tasks and cache. */
class LuckyResult {
    var luckyList: List<Task>? = null
    var configState: Int = 0
    var resetLucky: Boolean = false
    var residueCountTime: Long = -1L
    var startCountDownTime: Long = 0L
    var serverTime: Long = 0L
    var alreadyLotteryList: List<Int>? = null
    var luckNumber: Int = 0
    var exemptAdNumber: Int = 0
    var exemptAdTime: Long = 0L

    val isResetLucky: Boolean get() = resetLucky
}

/** The prize probabilities, in wheel order. */
fun List<Task>.toProbabilityList(): List<Double> = map { it.probability }
