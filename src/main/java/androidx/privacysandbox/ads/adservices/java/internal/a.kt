/*
 * Routes callbacks from many listener interfaces through one class. Each override casts the
 * captured values b and c to the types that callback needs. It then passes them, with the
 * callback's own arguments, to a static helper. The code a_4 picks the helper only in execute, the
 * one-argument invoke and then; every other override ignores it. Nothing checks b and c before the
 * casts, so a mismatched pair shows up as a ClassCastException only when the callback fires.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.os.Handler

import androidx.concurrent.futures.j_2

import com.applovin.exoplayer2.a.b_2
import com.applovin.exoplayer2.ac
import com.applovin.exoplayer2.ak
import com.applovin.exoplayer2.am
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.g.a_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.o_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.privacy.a.c_2
import com.applovin.impl.sdk.n
import com.chartboost.sdk.impl.y7
import com.chartboost.sdk.impl.y_2
import com.facebook.appevents.codeless.CodelessManager
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FetchedAppSettings
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.ExoFlags
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.valvobex.ad.loader.AdLoadController

import java.io.File
import java.util.Date

import kotlinx.coroutines.h0_2
import kotlinx.coroutines.n1_2

/**
 * Shared callback; [a_4] selects the behaviour where one interface is used for several
 * targets, [b] and [c] hold the captured values.
 */
class a(@JvmField val a_4: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    p_2.a<Any>, p_2.b_2<Any>, d_2.a, c_2.b_2, y7.b_2, ViewIndexingTrigger.OnShakeListener,
    FileDownloadTask.Callback, SynchronizationGuard.CriticalSection<Any?>, ListenerSet.IterationFinishedEvent<Any>,
    Continuation<Any?, Any?>, OnPaidEventListener {

    /**
     * Ignores a_4 and passes b and c straight through.
     */
    override fun a() {
        y_2.a(b as y_2, c as com.chartboost.sdk.internal.Model.a)
    }

    /** Completes [completer] when the deferred held in [b] finishes and returns [c]. */
    fun b(completer: j_2): Any? {
        // b must be both an h0_2 and an n1_2, since it is cast to each in turn.
        val deferred = b as h0_2
        val onCompletion = `CoroutineAdapterKt$asListenableFuture$1$1`(completer, deferred)
        (deferred as n1_2).P(onCompletion)
        // c is returned unchanged, whether or not the deferred has finished yet.
        return c
    }

    override fun execute(): Any? {
        // Only 14 is tested: a_4 = 14 sends an Iterable in c to Uploader.g, and any other value,
        // such as 3, expects a Map in c for Uploader.c.
        return when (a_4) {
            14 -> Uploader.g(b as Uploader, c as Iterable<*>)
            else -> Uploader.c(b as Uploader, c as Map<*, *>)
        }
    }

    override fun invoke(listener: Any) {
        // Codes 1, 2 and 4 to 7 each pick a helper and the type c must have; 3, 0 or any other
        // value falls to h0_2, which expects c to be an m_2.
        when (a_4) {
            1 -> com.applovin.exoplayer2.a.a.v(b as b_2.a, c as an.a, listener as b_2)
            2 -> com.applovin.exoplayer2.a.a.g0(b as b_2.a, c as ak, listener as b_2)
            4 -> com.applovin.exoplayer2.a.a.W(b as b_2.a, c as ac, listener as b_2)
            5 -> com.applovin.exoplayer2.a.a.d0(b as b_2.a, c as a_2, listener as b_2)
            6 -> com.applovin.exoplayer2.a.a.k(b as b_2.a, c as am, listener as b_2)
            7 -> com.applovin.exoplayer2.a.a.w(b as b_2.a, c as o_2, listener as b_2)
            else -> com.applovin.exoplayer2.a.a.h0(b as b_2.a, c as m_2, listener as b_2)
        }
    }

    override fun onClick(
        section: com.applovin.impl.mediation.debugger.ui.d.a,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2
    ) {
        com.applovin.impl.mediation.debugger.ui.f.a.a(b as com.applovin.impl.mediation.debugger.ui.f.a, c as n, section, item)
    }

    override fun onComplete(file: File) {
        ModelManager.TaskHandler.Companion.b(b as ModelManager.TaskHandler, c as Model, file)
    }

    override fun onFlowCompleted(result: c_2.a) {
        c_2.e(b as c_2, c as c_2.b_2, result)
    }

    override fun onPaidEvent(value: AdValue) {
        val controller = b as AdLoadController
        val nativeAd = c as NativeAd
        // The shared handler is fetched from the companion here but is not used further in this
        // method.
        val handler: Handler = AdLoadController.handler
        val adUnitId = controller.adConfig.adUnitId
        val responseInfo: ResponseInfo? = nativeAd.responseInfo
        // Null when the ad has no response info, and that null is passed on to the callback as the
        // adapter name.
        val adapterClassName = responseInfo?.mediationAdapterClassName
        // Read once into a local, so the null check and the call use the same reference; when no
        // callback is set the event is dropped.
        val paidEventCallback = app.internal.o_2.c
        if (paidEventCallback != null) {
            paidEventCallback.invoke(value, adUnitId, adapterClassName)
        }
    }

    override fun onShake() {
        CodelessManager.b(b as FetchedAppSettings, c as String)
    }

    override fun then(task: Task<Any?>): Any? {
        // 17 pairs c as a Date with ConfigFetchHandler.d, 18 pairs c as a Map with
        // ConfigFetchHandler.e, and any other value treats c as a Task for
        // ConfigRealtimeHttpClient.
        return when (a_4) {
            17 -> ConfigFetchHandler.d(b as ConfigFetchHandler, c as Date, task)
            18 -> ConfigFetchHandler.e(b as ConfigFetchHandler, c as Map<*, *>, task)
            else -> ConfigRealtimeHttpClient.a(b as ConfigRealtimeHttpClient, c as Task<*>, task)
        }
    }

    /**
     * This overload and the ExoFlags one below ignore a_4, so they are chosen only by the
     * interface the caller holds.
     */
    override fun invoke(listener: Any, flags: com.applovin.exoplayer2.l.m_2) {
        com.applovin.exoplayer2.a.a.N(b as com.applovin.exoplayer2.a.a, c as an, listener as b_2, flags)
    }

    override fun invoke(listener: Any, flags: ExoFlags) {
        AnalyticsCollector.f(b as AnalyticsCollector, c as Player, listener as AnalyticsListener, flags)
    }
}
