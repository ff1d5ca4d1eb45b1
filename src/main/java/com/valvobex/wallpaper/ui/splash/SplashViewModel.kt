package com.valvobex.wallpaper.ui.splash

import app.activity.ActivityTracker
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.AdConfig
import com.valvobex.wallpaper.misc.ad.AdHelper
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import com.xm.play.billing.billingRepository
import config.RemoteConfig
import functions.Callback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(application: Application, private val repository: WallpapersRepository) :
    AndroidViewModel(application) {

    private val _navigation = MutableLiveData<Boolean?>()
    val navigation: MutableLiveData<Boolean?> = _navigation

    var adConfig: AdConfig? = null
    var onFinish: Callback? = null

    /**
     * Volatile, so a write from one thread is seen by reads on another.
     */
    @Volatile
    var delayFinished = false

    @Volatile
    var loadFinished = false

    var splashJob: Job? = null

    fun start(savedInstanceState: Bundle?) {
        // startTask is launched only when more than one activity is tracked.
        if (ActivityTracker.activities.size > 1) viewModelScope.launch { startTask(this@SplashViewModel) }
        // Falls back to 8 seconds when no maximum splash duration is configured.
        val delay = RemoteConfig.config.getLong("splash_duration_max").let { if (it == 0L) 8000L else it }
        // The delay and load tasks run concurrently on the IO dispatcher, and neither waits for
        // the other.
        viewModelScope.launch(Dispatchers.IO) { startDelayTask(delay, this@SplashViewModel) }
        viewModelScope.launch(Dispatchers.IO) { startLoadTask(this@SplashViewModel, savedInstanceState) }
    }

    private suspend fun initSubs() {
        val subsSkus = repository.getSubsConfig()?.subs?.map { it.sku }
        // A missing config or an empty sku list leaves billing and subscription observation
        // untouched.
        if (!subsSkus.isNullOrEmpty()) {
            billingRepository.addSkus(subsSkus)
            SubscriptionState.observeSubscriptionState(subsSkus)
        }
    }

    companion object {
        // Splash opened over running activities: nothing to load, so it is ready at once.
        private fun startTask(vm: SplashViewModel) {
            vm._navigation.value = true
        }

        // Upper bound of the splash: after delay ms it goes on even if loading has not finished.
        private suspend fun startDelayTask(delayMs: Long, vm: SplashViewModel) {
            vm.splashJob = currentCoroutineContext()[Job]
            delay(delayMs)
            vm.delayFinished = true
            vm._navigation.postValue(true)
        }

        private suspend fun startLoadTask(vm: SplashViewModel, savedInstanceState: Bundle?) {
            // The ad placements come from the ad config (remote, else the bundled res/raw one).
            vm.adConfig = vm.repository.getAdConfig()?.also { AdHelper.applyConfig(it) }
            vm.initSubs()
            // A push opens the app with its data keys as launch extras: "type" (PUSH_TYPE_WALLPAPER
            // for a wallpaper) and "data" (the wallpaper JSON); main shows it after the start dialogs.
            val type = savedInstanceState?.getString("type")
            val data = savedInstanceState?.getString("data")
            if (type != null && data != null) vm.repository.onPushDataReceived(type, data)
            vm.loadFinished = true
            vm._navigation.postValue(true)
        }
    }
}
