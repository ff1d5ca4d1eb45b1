package com.valvobex.wallpaper.ui.coins.lucky

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.activity.OneShotEvent
import com.google.gson.Gson
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.Task
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * State of the lucky spin screen. The config is loaded on creation (see FetchLuckyConfig.kt), and
 * the spin, restart, countdown and cache steps live in their own files as extensions.
 */
class LuckyViewModel(
    application: Application,
    val repository: WallpapersRepository
) : AndroidViewModel(application) {

    /** Coins are saved through the same repository. */
    val coinsRepository: WallpapersRepository get() = repository

    val gson = Gson()

    @Suppress("UNCHECKED_CAST")
    val coinsBalance: LiveData<Int> = repository.observerCoinsBalance() as LiveData<Int>

    val mutableLuckyState = MutableLiveData<Boolean>()
    val isLuckyLoading: LiveData<Boolean> = mutableLuckyState

    val mutableRewardState = MutableLiveData<OneShotEvent<Unit>>()
    val loadLuckyError: LiveData<OneShotEvent<Unit>> = mutableRewardState

    val mutableSpinState = MutableLiveData<LuckyResult>()
    val spinState: LiveData<LuckyResult> = mutableSpinState
    val luckyResult: LiveData<LuckyResult> = mutableSpinState

    /** What is saved to lucky_config.json; the activity fills it from each result. */
    var luckyConfig = LuckyConfig()
    var currentLucky: Task? = null

    /** Server time in milliseconds, as last read by handleServerTime. */
    var serverTime = 0L
    var lastServerTimeMillis = 0L

    /** Set while a spin waits for its reward ad: the ad that loads then is shown (LuckySpinAdListener). */
    @JvmField var adReady = false
    var isWatchingAd: Boolean
        get() = adReady
        set(value) { adReady = value }
    var isLoadingConfig = false
    var isConfigLoaded = false

    init {
        viewModelScope.launch { loadLuckyConfig() }
    }

    suspend fun loadLuckyConfig(): Unit = coroutineScope { loadLuckyConfig(this@LuckyViewModel) }

    /** The server time in seconds; a failed request falls back to the local clock. */
    fun handleServerTime(result: Result<Long>): Long {
        val seconds = if (result is Result.Success) result.data else System.currentTimeMillis() / 1000
        serverTime = seconds * 1000
        lastServerTimeMillis = serverTime
        return seconds
    }
}
