/*
 * Keeps a native ad placement shown in a container and refreshes it on a main-thread timer tied to
 * a lifecycle. Message 14 on the handler calls tryShowAd, which re-attaches the ad and queues the
 * next message, so the chain goes on only while refreshes succeed. ON_CREATE starts the chain at
 * once, ON_START restarts it if nothing is queued, and ON_DESTROY drops the references and every
 * message. lifecycle, adContainer and nativeAd must be set before a message arrives, or tryShowAd
 * returns without queuing another.
 */
package com.valvobex.wallpaper.ui.puzzle

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.valvobex.ad.loader.AdCallbackRouter
import com.valvobex.wallpaper.misc.ad.NativeAdSlot
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

class UpdateNativeAdControl<N : NativeAdSlot> : LifecycleEventObserver {
    var lifecycle: Lifecycle? = null
    var adContainer: ViewGroup? = null
    var nativeAd: NativeAdSlot? = null
    /** The placement shown here; the same value as nativeAd. */
    var adPlacement: NativeAdSlot? by this::nativeAd
    var activity: AppCompatActivity? = null
    /**
     * Zero or negative falls back to 10 000 ms between refreshes.
     */
    var refreshIntervalMillis = 0L
    var onRefresh: (() -> Unit)? = null
    var shouldShow: (() -> Boolean)? = null

    // Message 14 triggers an ad refresh.
    val handler: Handler =
        Handler(Looper.getMainLooper()) {
            if (it.what == 14) {
                tryShowAd()
                return@Handler true
            }
            return@Handler false
        }
    val adLoader = AdCallbackRouter(this, 10)
    /** The listener that feeds this control from adPlacement. */
    val adListener get() = adLoader

    fun scheduleNextRefresh() {
        onRefresh?.invoke()
        // With remove-ads active, onRefresh still runs but no further refresh is queued, ending
        // the chain.
        if (!SubscriptionState.hasRemoveAds()) {
            handler.sendMessageDelayed(
                Message.obtain(handler, 14),
                refreshIntervalMillis.takeIf { it > 0 } ?: 10_000L,
            )
        }
    }

    fun tryShowAd() {
        val isStarted = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) ?: false
        val canShow = shouldShow?.invoke() ?: false
        // A STARTED lifecycle or a true shouldShow is enough; if neither holds, nothing is queued
        // and the chain waits for ON_START.
        if (isStarted || canShow) {
            try {
                val ad = nativeAd ?: return
                val lifecycle = this.lifecycle ?: return
                val adContainer = adContainer ?: return
                // Cleared first so the container holds only the newly attached ad.
                adContainer.removeAllViews()
                ad.attachNativeAd(adContainer, lifecycle)
                scheduleNextRefresh()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (SubscriptionState.hasRemoveAds()) return
                // Removing first leaves a single pending refresh, and delay 0 shows the ad right
                // away.
                handler.removeMessages(14)
                handler.sendMessageDelayed(Message.obtain(handler, 14), 0)
            }

            Lifecycle.Event.ON_START -> {
                if (!handler.hasMessages(14)) {
                    handler.sendMessageDelayed(
                        Message.obtain(handler, 14),
                        refreshIntervalMillis.takeIf { it > 0 } ?: 10_000L,
                    )
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                adContainer?.removeAllViews()
                nativeAd = null
                adContainer = null
                activity = null
                onRefresh = null
                shouldShow = null
                // A null token removes all pending messages, so no refresh fires after
                // destruction.
                handler.removeCallbacksAndMessages(null)
            }

            else -> {}
        }
    }
}
