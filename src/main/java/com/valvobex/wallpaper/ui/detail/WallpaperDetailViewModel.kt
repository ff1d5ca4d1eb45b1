/*
 * Holds the state of a wallpaper detail screen and decides how a locked wallpaper gets unlocked.
 * The current wallpaper lives in one MutableLiveData: the unlock checks read it, and
 * unlockWithCoins and loadLiked post back to it. The coin balance comes from the repository. A
 * click goes through onUnlockClick, which checks the network and then emits an immediate unlocked
 * event, hands off to handleCoinUnlock, or emits a puzzle event. handleCoinUnlock in turn emits a
 * checkout, a not-enough-coins or a report event, and unlockWithCoins spends the coins and marks
 * the wallpaper unlocked.
 */
package com.valvobex.wallpaper.ui.detail

import android.app.Application
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.bumptech.glide.g_2
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.valvobex.jbox2d.gl.NetworkUtils
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.data.source.WallpapersRepository
import com.valvobex.wallpaper.misc.ad.DetailBottomNativeBanner
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState
import config.RemoteConfig
import app.activity.OneShotEvent
import kotlinx.coroutines.launch

class WallpaperDetailViewModel(
    application: Application,
    internal val repository: WallpapersRepository,
) : AndroidViewModel(application) {

    /**
     * Set to true when a coin unlock starts and set back to false only in onCleared.
     */
    var isUnlocking = false

    @Volatile
    var isUnlockedVolatile = false

    /**
     * The same LiveData backs coinsBalance; its value is read synchronously below and treated as 0
     * while it is null.
     */
    private val balance = repository.observerCoinsBalance()
    val coinsBalance: LiveData<Int> get() = balance

    private val _wallpaper = MutableLiveData<Wallpaper>()
    val wallpaper: LiveData<Wallpaper> = _wallpaper
    /**
     * Same object as wallpaper, exposed as mutable so outside code can post a wallpaper too.
     */
    val mutableWallpaper: MutableLiveData<Wallpaper> get() = _wallpaper

    private val _adResult: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val adResult: LiveData<OneShotEvent<Boolean>> = _adResult

    // 解锁成功页开关
    val isUnlockSuccessPage: Boolean =
        RemoteConfig.getString("unlock_success_page") == "1"

    /**
     * Emitted at most once per view model by tryShowAd, guarded by hasShownAd.
     */
    private val _showAd: MutableLiveData<OneShotEvent<Unit>> = MutableLiveData()
    val showAd: LiveData<OneShotEvent<Unit>> = _showAd

    private var hasShownAd = false

    val isShowDownloadAbClose by lazy {
        true
    }

    // ==================== Puzzle + Coins Unlock ====================

    private val _unlocked = MutableLiveData<OneShotEvent<Boolean>>()
    val unlocked: LiveData<OneShotEvent<Boolean>> = _unlocked

    private val _unlockDone = MutableLiveData<OneShotEvent<Unit>>()
    val unlockDone: LiveData<OneShotEvent<Unit>> = _unlockDone

    // The puzzle result handler posts to these after a puzzle unlock: applyEvent (the unlocked
    // stream, carrying "apply") when the wallpaper should be applied right away, else unlockedEvent.
    var applyAfterUnlock = false
    /**
     * Returns the same LiveData as unlocked, so a post here reaches unlocked observers;
     * unlockedEvent likewise shares unlockDone.
     */
    val applyEvent: MutableLiveData<OneShotEvent<Boolean>> get() = _unlocked
    val unlockedEvent: MutableLiveData<OneShotEvent<Unit>> get() = _unlockDone

    // Puzzle 解锁事件
    private val _puzzleUnlock = MutableLiveData<OneShotEvent<Boolean>>()
    val puzzleUnlock: LiveData<OneShotEvent<Boolean>> = _puzzleUnlock

    // Coins 不足
    private val _coinsNotEnough = MutableLiveData<OneShotEvent<CoinsNotEnoughArgs>>()
    val coinsNotEnough: LiveData<OneShotEvent<CoinsNotEnoughArgs>> = _coinsNotEnough

    // 显示结账确认
    private val _checkout = MutableLiveData<OneShotEvent<CoinsCheckoutArgs>>()
    val checkout: LiveData<OneShotEvent<CoinsCheckoutArgs>> = _checkout

    private val _report = MutableLiveData<OneShotEvent<android.os.Bundle>>()
    val report: LiveData<OneShotEvent<android.os.Bundle>> = _report

    // 显示金币对话框
    private val _coinsDialog = MutableLiveData<Boolean>()
    val mutableCoinsDialog: MutableLiveData<Boolean> get() = _coinsDialog
    val coinsDialog: LiveData<Boolean> = _coinsDialog

    /**
     * Page tag passed into the analytics bundles and CoinsNotEnoughArgs built here; it defaults to
     * the detail page.
     */
    var sourcePage: String = "w_detail"

    /** Whether the shown wallpaper is liked, set after a like earned by a reward ad. */
    val liked = androidx.lifecycle.MutableLiveData<Boolean>()

    /** Sets the wallpaper again so its observers read its changed like state. */
    fun loadLiked(wallpaper: Wallpaper) {
        _wallpaper.value = wallpaper
    }


    fun onWallpaperUnlocked(wallpaper: Wallpaper) {
        // launch returns at once, so the repository unlock can finish after this method and after
        // the caller reposts the wallpaper.
        y_2.d().launch {
            repository.unlockWallpaper(wallpaper)
        }
    }

    /**
     * Runs once when the owner is finished for good; besides clearing the shared banner's
     * listeners it drops the unlocking flag.
     */
    override fun onCleared() {
        DetailBottomNativeBanner.INSTANCE.clearListeners()
        isUnlocking = false
    }

    fun tryShowAd() {
        // hasShownAd is set only after a successful emit, so the early returns below leave it
        // false and a later call may still emit.
        if (hasShownAd) {
            return
        }
        val hasShown = isShowDownloadAbClose
        if (hasShown) {
            return
        }
        val context = WallpaperApplication.instance
        if (!NetworkUtils.isOnline(NetworkUtils.getAppContext())) {
            return
        }
        _showAd.value = OneShotEvent(Unit)
        hasShownAd = true
    }

    fun isNetworkAvailable(context: Context): Boolean {
        // The network check uses the application context and the toast uses the Application,
        // whatever context the caller passes.
        val appContext = context.applicationContext
        if (!NetworkUtils.isOnline(appContext)) {
            Toast.makeText(
                getApplication<Application>(),
                R.string.network_error,
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    fun unlockWithCoins() {
        // The flag is raised before the null check, so it stays true even when there is no
        // wallpaper to unlock.
        isUnlocking = true
        val w = _wallpaper.value ?: return
        val cost = w.lock.coinCount
        // No balance check happens here; the only shown comparison of balance and cost is in
        // handleCoinUnlock.
        this.repository.consumeCoins(cost)
        w.state.updateUnlockedBy(2)

        this.onWallpaperUnlocked(w)
        // Reposting the same changed object makes wallpaper observers read its new unlocked state.
        _wallpaper.value = w

        // With the remote unlock_success_page switch on, the result goes out as adResult(false)
        // instead of unlockDone.
        if (isUnlockSuccessPage) {
            _adResult.value = OneShotEvent(false)
        } else {
            _unlockDone.value = OneShotEvent(Unit)
        }

        // 上报金币解锁
        g_2.i0(
            w, sourcePage, "coin", w.lock.coinCount, w_2.s(balance.value ?: 0, 6, null)
        )
    }

    // ==================== Puzzle + Coins 解锁方法 ====================

    fun isMysteryUnlockable(): Boolean {
        val w = _wallpaper.value
        // A null wallpaper yields false, because null == true is false.
        return w?.hasMysteryAndUnlock == true
    }

    fun isCoinUnlockWithPuzzleVerified(): Boolean {
        val w = _wallpaper.value ?: return false
        val puzzle = w.lock.puzzle
        // A coin-locked wallpaper with an unverified puzzle makes both this and
        // isCoinUnlockWithoutPuzzle false.
        return w.unlockByCoin && puzzle?.isVerifyOk() == true
    }

    fun isCoinUnlockWithoutPuzzle(): Boolean {
        val w = _wallpaper.value ?: return false
        val puzzle = w.lock.puzzle
        return w.unlockByCoin && puzzle == null
    }

    fun isPuzzleUnlockable(): Boolean {
        val w = _wallpaper.value ?: return false
        val puzzle = w.lock.puzzle ?: return false
        return w.unlockByPuzzle && puzzle.isVerifyOk()
    }

    /**
     * 当前壁纸是否仍需解锁
     */
    fun needsUnlock(): Boolean {
        // The order matters: a remove-ads subscription skips every lock, and a missing wallpaper
        // counts as still locked.
        if (SubscriptionState.hasRemoveAds()) return false
        val w = _wallpaper.value ?: return true
        if (w.unlocked) return false
        // A wallpaper that is not unlocked but has none of the three lock kinds needs no unlock.
        return w.unlockByCoin || w.hasMysteryAndUnlock || w.unlockByPuzzle
    }

    /**
     * 统一解锁入口：解锁点击
     * 根据壁纸配置决定使用哪种方式解锁
     */
    fun onUnlockClick(context: Context, isMature: Boolean) {
        // With no network a toast is shown and no event is emitted.
        if (!isNetworkAvailable(context)) return
        val w = _wallpaper.value ?: return
        
        // 已解锁/订阅用户，直接解锁成功事件
        if (SubscriptionState.hasRemoveAds() || w.unlocked) {
            // isMature is passed through unchanged, so observers see the same flag the click
            // carried.
            _unlocked.value = OneShotEvent(isMature)
            return
        }
        
        // 按优先级处理：Coin > Puzzle
        when {
            // 优先检查 Coin 解锁
            w.unlockByCoin -> {
                // Coin wins when both coin and puzzle locks are set; when neither is set, nothing
                // is emitted.
                handleCoinUnlock(context, isMature)
            }
            // 纯 Puzzle 解锁
            w.unlockByPuzzle -> {
                val appContext = context.applicationContext
                // The network is checked a second time here, so a drop since the first check shows
                // another toast and skips the event.
                if (isNetworkAvailable(appContext)) {
                    _puzzleUnlock.value = OneShotEvent(isMature)
                }
            }
        }
    }

    /**
     * Coin 解锁处理
     */
    fun handleCoinUnlock(context: Context, isMature: Boolean) {
        val appContext = context.applicationContext
        if (!isNetworkAvailable(appContext)) return
        
        val w = _wallpaper.value ?: return
        // A balance that has not been emitted yet counts as 0.
        val balanceAmount = balance.value ?: 0
        val cost = w.lock.coinCount

        // An equal balance goes to checkout: with balance 50 and cost 50, CoinsCheckoutArgs gets
        // 50 and 50.
        if (balanceAmount >= cost) {
            // 余额足够
            _coinsDialog.value = true
            val bundle = w_2.s(balanceAmount, 2, w_2.F(null, w, sourcePage))
            _checkout.value = OneShotEvent(
                CoinsCheckoutArgs(
                    coinBalance = balanceAmount,
                    coinToConsume = cost,
                    wallpaper = w,
                    bundle = bundle
                )
            )
        } else {
            // 余额不足
            val baseBundle = w_2.F(null, w, sourcePage)
            // Only a mature click opens the not-enough dialog, and with balance 30 and cost 50
            // coinForUnlock is 20; a non-mature click only emits the report bundle.
            if (isMature) {
                _coinsDialog.value = true
                _coinsNotEnough.value = OneShotEvent(
                    CoinsNotEnoughArgs(
                        sourcePage = sourcePage,
                        coinBalance = balanceAmount,
                        coinForUnlock = cost - balanceAmount,
                        bundle = w_2.s(balanceAmount, 2, baseBundle),
                        wallpaper = w
                    )
                )
            } else {
                _report.value = OneShotEvent(baseBundle)
            }
        }

        // coin_unlock_click 事件
        AnalyticsReporter.logEvent(
            w_2.s(balanceAmount, 2, w_2.F(null, w, sourcePage)).apply {
                // This click event is logged on every path past the null check, whichever branch
                // ran above.
                putString("cnt", w.lock.coinCount.toString())
                // reason records the click source: wallpaper when isMature is true, button
                // otherwise.
                putString("reason", if (isMature) "wallpaper" else "button")
            },
            "w_detail",
            "coin_unlock_click"
        )
    }
}
