/*
 * Keeps the state of one puzzle session for an activity: hints, lives, health, score, drop results
 * and bought props. Each of these is pushed to the UI through nullable callbacks assigned from
 * outside, and a change made while a callback is null is not replayed later. At construction it
 * registers itself and its sound pool as lifecycle observers. ON_CREATE loads saved prop counts
 * from a JSON file in filesDir, ON_STOP writes them back, and ON_DESTROY drops the callbacks.
 * Purchases feed analytics bundles built from the current counters plus wallpaper or saved keys.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.w_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.puzzle.PuzzleCache
import com.valvobex.wallpaper.data.model.puzzle.emptyPuzzleCache
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.misc.report.CrashReporter
import com.valvobex.wallpaper.misc.util.AppCoroutineScope
import com.valvobex.wallpaper.misc.util.ExceptionReportingHandler
import com.valvobex.wallpaper.misc.util.SoundPoolCompat
import stats.StatsReporter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PuzzleControl(
    internal val activity: AppCompatActivity,
    private val scope: LifecycleCoroutineScope
) : LifecycleEventObserver {
    // bundle填充
    internal var wallpaper: Wallpaper? = null
    internal var sourceTag = ""
    var savedBundle: Bundle = Bundle()

    //本关把/更换场景数量
    var sceneCount = 0
    // Hints a rewarded hint ad buys; sceneCount is the same for lives (PuzzleConfigObserver sets both).
    var lastStep = 0

    //操作: the hints and lives left; each change is shown through its callback.
    var hintCount = 0
        set(value) {
            // The arguments are count, ad flag, flash flag and disabled flag; a direct set never
            // reports an ad count or a flash, and reports disabled once the value drops below 1.
            field = value
            onHintsChanged?.invoke(value, false, false, value < 1)
        }
    var liveCount = 0
        set(value) {
            field = value
            // Unlike hints, the flash flag follows the current health, so health must already be
            // updated for the flag to be current, e.g. health 1 flashes.
            onLivesChanged?.invoke(value, false, health < 2, value < 1)
        }

    // Starting props; PuzzleActivity replaces them with the puzzle's own props when it has any.
    var propHint = 2
    var propLive = 2
    var propHealth = 5

    //振动
    val vibrator: Vibrator? =
        activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator

    //音效
    private val soundPool = SoundPoolCompat(activity, scope)

    //游戏数据缓存
    private val gson: Gson by lazy {
        GsonBuilder()
            .create()
    }
    private val cache = PuzzleCache()

    /**
     * Adding the observer makes the lifecycle catch up, so an activity already past CREATED still
     * delivers ON_CREATE and the cache load starts; cache.clear() runs before that load copies
     * into the same object.
     */
    init {
        activity.lifecycle.apply {
            addObserver(this@PuzzleControl)
            addObserver(soundPool)
        }
        cache.clear()
    }

    //场景起始放大效果
    var onAnimeFinished: ((aniDone: Boolean) -> Unit)? = null
        set(value) {
            // Each assignment starts its own one-second timer, so assigning twice fires the
            // current callback twice, and assigning null starts a timer that then does nothing.
            field = value
            calculateSceneOriginAnime()
        }

    //起始放大效果，固定1s
    private fun calculateSceneOriginAnime() {
        // Runs in the lifecycle scope, so the callback is skipped if the lifecycle is destroyed
        // within the second.
        scope.launch {
            delay(1000)
            onAnimeFinished?.invoke(true)
        }
    }


    //游戏道具
    internal var hintProps = 0; internal var displayedHints = 0// hintProps
    var onHintsChanged: ((Int, Boolean, Boolean, Boolean) -> Unit)? = null


    internal var liveProps = 0; internal var displayedLives = 0 //livesProps
    var onLivesChanged: ((Int, Boolean, Boolean, Boolean) -> Unit)? = null


    //生命值
    var health = 0
        set(value) {
            field = value
            notifyHealth()
        }
    var onHealthChanged: ((Int, Boolean) -> Unit)? = null


    //广告道具
    private var adHints = 0
    private var adLives = 0
    var bonusCount = 0


    //得分
    internal var score = 0
    /**
     * Exposed as a plain Java field; settleScore reads only its last entry and the count of
     * "Successful" entries.
     */
    @JvmField
    val results = ArrayList<String>()
    /** The outcome of every drop, "Successful" or "Failed". */
    val records: ArrayList<String> get() = results
    var onScoreChanged: ((Int) -> Unit)? = null


    //转换豆
    internal var rewardCoins = 0
    var onPropsChanged: ((Int) -> Unit)? = null
    /** Matched-piece percentage, 0..100. */
    var onProgressChanged by this::onPropsChanged


    //统计数据
    var pieceCount = 0
    var rightPieces = 0
    var errorCount = 0
    var isFinished = false
    /**
     * Aliases: reads and writes go straight to rightPieces and pieceCount.
     */
    var matchedCount by this::rightPieces
    var totalCount by this::pieceCount


    //关卡完成
    var onCompleteListener: ((Boolean) -> Unit)? = null
    /**
     * Set at construction, so the reported time covers the control's whole life, not a single
     * round.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * propType 1 adds hints and 2 adds lives, clamping a negative stock to 0 first: hintProps -2
     * with count 3 gives 3, not 1. Any other type changes nothing but still reports a buy without
     * props_type or props_cnt.
     */
    internal fun buyProps(propType: Int, buyFrom: Int, count: Int, price: Int) {
        if (propType == 1) {
            hintProps = (if (hintProps < 0) 0 else hintProps) + count
            refreshHints()
        } else if (propType == 2) {
            liveProps = (if (liveProps < 0) 0 else liveProps) + count
            refreshLives()
        }
        val bundle = Bundle(5)
        val propsType = when(propType) {
            1 -> {
                "hint"
            }
            2 -> {
                "live"
            }
            else -> {
                ""
            }
        }
        if (propsType == "hint") {
            bundle.putString("props_type", propsType)
            bundle.putString("props_cnt", hintProps.toString())
        } else if (propsType == "live") {
            bundle.putString("props_type", propsType)
            bundle.putString("props_cnt", liveProps.toString())
        }

        // buyFrom 1 reports ad, 2 coin, and any other value button.
        val buyFromSource = when(buyFrom) {
            1 -> {
                "ad"
            }

            2 -> {
                "coin"
            }
            else -> {
                "button"
            }
        }
        bundle.putString("props_reason", buyFromSource)
        bundle.putString("amount", count.toString())
        bundle.putString("price", price.toString())

        // Added last, so a wallpaper or saved key with the same name as a key above overwrites it.
        bundle.putAll(buildStatsBundle())
        AnalyticsReporter.report(bundle, "puzzle_props_store", "buy")
        StatsReporter.logEvent(bundle, "puzzle_props_store", "buy")
    }

    fun updateScore() = settleScore()

    /**
     * Adds a score for the current results to the running total. A last entry of Failed clears the
     * results and adds 0; otherwise the Successful count picks 100, 70, 60 or 50, e.g. Successful,
     * Failed, Successful adds 60. Results are kept after a success, so calling twice adds twice.
     */
    fun settleScore() {
        // With no results the current score is only re-announced.
        if (results.isEmpty()) {
            onScoreChanged?.invoke(score)
            return
        }

        val scoreNow = if (results.last() == "Failed") {
            results.clear()
            0
        } else {
            val successCount = results.count { it == "Successful" }
            when {
                successCount >= 4 -> 100
                successCount >= 3 -> 70
                successCount >= 2 -> 60
                else -> 50
            }
        }
        score += scoreNow

        if (score > 0) {
            // Integer division: score 170 gives 1 coin, 99 gives 0; at score 0 the previous value
            // stays.
            rewardCoins = score / 100
        }

        onScoreChanged?.invoke(score)
    }

    fun notifyHealth() {
        val isOut = health <= 0
        onHealthChanged?.invoke(health, isOut)
    }

    //提示数量/闪烁/置灰
    fun refreshHints(isReward: Boolean = false) {
        // Flashes only for a reward while at least one error has been made.
        val isFlash = isReward && errorCount >= 1
        val isAd: Boolean
        // A positive ad count takes precedence over bought props in both the shown number and the
        // ad flag.
        if (adHints > 0) {
            displayedHints = adHints
            isAd = true
        } else {
            displayedHints = hintProps
            isAd = false
        }
        val isAvailable = displayedHints >= 1
        onHintsChanged?.invoke(displayedHints, isAd, isFlash, !isAvailable)
    }

    //生命数量/闪烁/置灰
    fun refreshLives() {
        // Lives flash while health is below 2, whatever triggered the refresh.
        val isFlash = health < 2
        val isAd: Boolean
        if (adLives > 0) {
            displayedLives = adLives
            isAd = true
        } else {
            displayedLives = liveProps
            isAd = false
        }
        val isAvailable = displayedLives >= 1
        onLivesChanged?.invoke(displayedLives, isAd, isFlash, !isAvailable)
    }

    private fun buildBaseBundle(): Bundle {
        val bundle = Bundle()
        val true_pieces = rightPieces
        val error_pieces = errorCount
        bundle.putString("right_piece", true_pieces.toString())
        bundle.putString("error_cnt", error_pieces.toString())
        bundle.putString("score", score.toString())
        // Elapsed milliseconds go through w_2.w0; if it throws, time is reported as an empty
        // string instead of failing the whole report.
        val duration = try {
            w_2.w0(System.currentTimeMillis().minus(startTime))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        bundle.putString("time", duration)

        bundle.putString("health", health.toString())

        // The hint and live keys report hintCount and liveCount, not the bought prop counts.
        val hint_usage = hintCount
        bundle.putString("hint", hint_usage.toString())

        val replace_usage = liveCount
        bundle.putString("live", replace_usage.toString())

        return bundle
    }

    /** The game's own report values. */
    fun createReportBundle(): Bundle = buildBaseBundle()

    /** The report values with the wallpaper's (or savedBundle's) keys. */
    fun createBundle(): Bundle = buildStatsBundle()

    private fun buildStatsBundle(): Bundle {
        val bundle = buildBaseBundle()
        // savedBundle wins when it has any key; otherwise keys come from the wallpaper via w_2.G,
        // or none when wallpaper is null.
        val saved = if (savedBundle.isEmpty) {
            wallpaper?.let { w_2.G(null, it, sourceTag) } ?: Bundle()
        } else {
            savedBundle
        }
        bundle.putAll(saved)
        return bundle
    }

    fun playSound(id: Int) {
        // Only ids 10, 12, 14 and 16 map to sounds; every other id is ignored rather than passed
        // to the pool.
        val soundId = when (id) {
            10 -> R.raw.sound_pieces_right
            12 -> R.raw.sound_pieces_error
            14 -> R.raw.sound_puzzle_complete
            16 -> R.raw.sound_health_over
            else -> -1
        }
        if (soundId != -1) {
            soundPool.play(soundId)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // The file is read on IO and the result applied on Main, so the fields are only
                // touched on the main thread.
                scope.launch(Dispatchers.Main + ExceptionReportingHandler.INSTANCE) {
                    val cache = withContext(Dispatchers.IO) {
                        try {
                            val file = File(activity.filesDir, "puzzle_cache.json")
                            with(gson) {
                                // A missing file and a JSON that parses to null both give an empty
                                // cache.
                                return@withContext if (!file.exists()) {
                                    emptyPuzzleCache()
                                } else {
                                    this.fromJson(file.readText(), PuzzleCache::class.java)
                                        ?: emptyPuzzleCache()
                                }
                            }

                        } catch (e: Throwable) {
                            CrashReporter.recordException(e)
                        }
                        // Reached only after an exception, which is recorded and replaced by an
                        // empty cache.
                        return@withContext emptyPuzzleCache()
                    }
                    // Copied into the existing cache object rather than replacing the reference;
                    // no callback runs here, so the restored counts show only after refreshHints
                    // or refreshLives.
                    cache.copyTo(this@PuzzleControl.cache)
                    hintProps = this@PuzzleControl.cache.sceneHint
                    liveProps = this@PuzzleControl.cache.sceneLive
                }
            }

            Lifecycle.Event.ON_STOP -> {
                // Fields are copied synchronously before the write launches, so the snapshot
                // reflects the moment of stopping.
                cache.time = System.currentTimeMillis()
                cache.sceneHint = hintProps
                cache.sceneLive = liveProps
                // Launched in the app-wide scope so the write is not cancelled with the activity's
                // lifecycle scope; a failed write is only recorded.
                AppCoroutineScope.INSTANCE.launch {
                    try {
                        val cacheFile = File(activity.filesDir, "puzzle_cache.json")
                        cacheFile.writeText(gson.toJson(cache))
                    } catch (e: Exception) {
                        CrashReporter.recordException(e)
                    }
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                // onHealthChanged is nulled before health is set, so the setter's notifyHealth
                // reaches no listener; score and the displayed counts are set directly without
                // callbacks.
                onHealthChanged = null
                health = 0
                displayedLives = 0
                displayedHints = 0
                score = 0
                onScoreChanged = null
                onPropsChanged = null
                onHintsChanged = null
                onLivesChanged = null
            }

            else -> {}
        }
    }
}
