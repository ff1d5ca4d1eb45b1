/*
 * Builds the lucky-spin state by fetching the task list and server time and reading
 * lucky_config.json, all three concurrently. The results are merged on Dispatchers.Default. The
 * sub-tasks of the type 400 task become the current list, while cached item state and counters are
 * carried over. mutableLuckyState serves as a loading flag that is set true on entry and false on
 * every exit. Each failure path, including no network, posts a one-shot event on
 * mutableRewardState instead of a spin state.
 */
package com.valvobex.wallpaper.ui.coins.lucky

import android.app.Application
import com.android.billingclient.api.w_2
import com.bumptech.glide.g_2
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Result
import com.valvobex.wallpaper.data.model.coin.LuckyConfig
import com.valvobex.wallpaper.data.model.coin.LuckyResult
import com.valvobex.wallpaper.data.model.coin.syncTargetLuckyState
import com.valvobex.wallpaper.data.model.coin.toLuckyList
import app.activity.OneShotEvent
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.loadLuckyConfig(viewModel: LuckyViewModel) {
    // Set directly on the caller's context; inside withContext(Dispatchers.Default) the code uses
    // postValue instead.
    viewModel.mutableLuckyState.value = true

    if (NetworkUtils.isNetworkAvailable(viewModel.getApplication<Application>())) {
        val taskDeferred = async { viewModel.repository.getCoinAcquisitionTasks() }
        val timeDeferred = async { viewModel.repository.getServerTime() }
        // A missing file, a null parse result or any exception all yield a default LuckyConfig, so
        // the merge below never gets null.
        val cacheFileDeferred = async(Dispatchers.IO) {
            try {
                val file = File((viewModel.getApplication<Application>() as WallpaperApplication).filesDir, "lucky_config.json")
                if (!file.exists()) {
                    return@async LuckyConfig()
                }
                val jsonStr = file.readText()
                return@async viewModel.gson.fromJson(jsonStr, LuckyConfig::class.java) ?: LuckyConfig()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return@async LuckyConfig()
        }

        // All three requests are already running, so awaiting them in sequence only waits for the
        // slowest.
        val taskResult = taskDeferred.await()
        val serverTimeResult = timeDeferred.await()
        val cachedConfig = cacheFileDeferred.await()

        withContext(Dispatchers.Default) {
            if (taskResult is Result.Success) {

                val serverTimeSec = viewModel.handleServerTime(serverTimeResult)

                // The task of type 400 carries the sub-tasks that make up the lucky list
                val coinTask = taskResult.data.firstOrNull { it.type == 400 }
                val subTasks = coinTask?.subTasks

                // A missing type 400 task or an empty sub-task list is handled like a failed
                // request.
                if (subTasks.isNullOrEmpty()) {
                    viewModel.mutableLuckyState.postValue(false)
                    viewModel.mutableRewardState.postValue(OneShotEvent(Unit))
                    return@withContext
                }
                val latestList = subTasks.toLuckyList()

                // Skipped when the cache holds no list, so the fetched list is used unchanged.
                cachedConfig.luckyList?.let { cachedList ->
                    syncTargetLuckyState(latestList, cachedList)
                }

                var finalConfigState = 0
                var finalResidueTime = -1L
                var startCountDownTime = cachedConfig.startCountDownTime

                // Both times are passed in milliseconds, since startCountDownTime is kept in
                // seconds. If the cache is not in state 1 or the check fails, the result keeps
                // state 0 and residue -1.
                if (cachedConfig.configState == 1 && w_2.U(serverTimeSec * 1000, startCountDownTime * 1000)) {
                    finalResidueTime = g_2.y(serverTimeSec * 1000)
                    // With serverTimeSec 1000 and g_2.y returning 30, the residue becomes 30000
                    // and the countdown restarts from 1000. A result of 0 or less stays unscaled,
                    // and the state stays 0.
                    if (finalResidueTime > 0) {
                        finalResidueTime *= 1000
                        finalConfigState = 1
                        startCountDownTime = serverTimeSec
                    }
                }

                val luckyResult = LuckyResult().apply {
                    configState = finalConfigState
                    resetLucky = cachedConfig.isEmpty()
                    residueCountTime = finalResidueTime
                    this.startCountDownTime = startCountDownTime
                    serverTime = serverTimeSec
                    alreadyLotteryList = cachedConfig.alreadyLotteryList
                    luckyList = latestList
                    luckNumber = cachedConfig.luckNumber
                    exemptAdNumber = cachedConfig.exemptAdNumber
                    exemptAdTime = cachedConfig.exemptAdTime
                }

                viewModel.mutableLuckyState.postValue(false)
                viewModel.mutableSpinState.postValue(luckyResult)
            } else {
                viewModel.mutableLuckyState.postValue(false)
                viewModel.mutableRewardState.postValue(OneShotEvent(Unit))
            }
        }
    } else {
        viewModel.mutableLuckyState.value = false
        viewModel.mutableRewardState.value = OneShotEvent(Unit)
    }
}
