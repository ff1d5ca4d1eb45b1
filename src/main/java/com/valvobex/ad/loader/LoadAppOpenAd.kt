/*
 * Loads an app-open ad for AdLoaderImpl and suspends until adLoadComplete completes. loadAppOpenAd
 * starts AppOpenAd.load with an AppOpenLoadCallback that holds the loader and the deferred, then
 * awaits it. loadAppOpenWithTimeout runs that inside g0 and turns a TimeoutCancellationException,
 * or any other exception that is not a cancellation, into onLoadFailed.
 */
package com.valvobex.ad.loader

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.reflect.y_2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.g0

private suspend fun AdLoaderImpl.loadAppOpenAd(
    activity: Activity,
    adRequest: AdRequest,
    adLoadComplete: CompletableDeferred<Unit>
) {
    // 1 is the portrait orientation
    AppOpenAd.load(activity, info.adUnitId, adRequest, 1, AppOpenLoadCallback(this, adLoadComplete))
    // If adLoadComplete completes exceptionally, await rethrows that exception into the caller's
    // catch blocks.
    adLoadComplete.await()
}

internal suspend fun AdLoaderImpl.loadAppOpenWithTimeout(
    activity: Activity,
    adRequest: AdRequest,
    adLoadComplete: CompletableDeferred<Unit>
) {
    // Any exception other than cancellation, not only the timeout, ends in onLoadFailed instead of propagating.
    try {
        g0 {
            loadAppOpenAd(activity, adRequest, adLoadComplete)
        }
    } catch (e: TimeoutCancellationException) {
        onLoadFailed("type 2 splash  Ad loading timed out")
        if (y_2.j) {
            Log.e("AdLib", "type 2 splash  Ad loading timed out")
        }
    } catch (e: Exception) {
        // TimeoutCancellationException is itself a CancellationException, which is why it is
        // caught first; every other cancellation is rethrown so coroutine cancellation still
        // propagates.
        if (e is CancellationException) throw e
        onLoadFailed(e.message ?: "type 2 splash  Ad loading failed")
    }
}
