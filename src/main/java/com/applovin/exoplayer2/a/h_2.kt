package com.applovin.exoplayer2.a

import android.net.Uri
import android.os.Bundle
import com.applovin.exoplayer2.d.c0_2
import com.applovin.exoplayer2.e.b0_2
import com.applovin.exoplayer2.e.i.ac
import com.applovin.exoplayer2.i.a_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.messaging.reporting.MessagingClientEventExtension
import com.google.firebase.perf.v1.PerfMetric
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances
import com.vungle.ads.internal.util.m_2
import java.io.InputStream
import java.io.ObjectInputStream
import kotlin.jvm.internal.s_2

/**
 * Shared callback implementation; [type] selects which of the callbacks each method runs.
 */
class h_2(@JvmField val type: Int) : com.applovin.exoplayer2.l.p_2.b_2<Any?>,
    com.applovin.exoplayer2.g_2.a<com.applovin.exoplayer2.g_2>, com.applovin.exoplayer2.l.h_2<Any?>,
    com.applovin.exoplayer2.d.h_2.a, com.applovin.exoplayer2.e.l_2, com.applovin.exoplayer2.g.e.g_2.a,
    Continuation<Any?, Any?>, Transformer<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    INativeTokenGeneratorListener, IInvocationCallbackInvoker, m_2, MaxAdRevenueListener,
    androidx.activity.result.b_2<Any?>, ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * Every type makes the same call, passing this instance together with the URI and the map.
     */
    override fun a(uri: Uri, map: Map<String, List<String>>): Array<com.applovin.exoplayer2.e.h_2> {
        return when(type){
            6-> b0_2.a(this,uri, map)
            7-> b0_2.a(this,uri, map)
            8-> b0_2.a(this,uri, map)
            9-> b0_2.a(this,uri, map)
            10-> b0_2.a(this,uri, map)
            12-> b0_2.a(this,uri, map)
            13-> b0_2.a(this,uri, map)
            14-> b0_2.a(this,uri, map)
            15-> b0_2.a(this,uri, map)
            16-> b0_2.a(this,uri, map)
            17-> b0_2.a(this,uri, map)
            18-> b0_2.a(this,uri, map)
            19-> b0_2.a(this,uri, map)
            20-> b0_2.a(this,uri, map)
            else-> b0_2.a(this,uri, map)
        }
    }

    /**
     * Types 2 and 3 call hI and hG. Every other type, 0 and 1 included, calls hH. An argument that
     * is not a g_2.a throws ClassCastException.
     */
    override fun accept(o: Any?) {
        when(type){
            2-> (o as com.applovin.exoplayer2.d.g_2.a).hI()
            3-> (o as com.applovin.exoplayer2.d.g_2.a).hG()
            else-> (o as com.applovin.exoplayer2.d.g_2.a).hH()
        }
    }

    /**
     * Type 1 expects a MessagingClientEventExtension, and every other type expects a PerfMetric.
     * Handing the wrong payload to a type fails the cast.
     */
    override fun apply(o: Any?): Any? {
        return when(type){
            1-> (o as MessagingClientEventExtension).toByteArray()
            else-> (o as PerfMetric).toByteArray()
        }
    }

    /**
     * Types 6 to 20 each return their own extractor array, except 11. Type 11 and every unlisted
     * type fall back to b0_2.b().
     */
    override fun createExtractors(): Array<com.applovin.exoplayer2.e.h_2> {
        return when(type){
            6-> com.applovin.exoplayer2.e.a.a.a()
            7-> com.applovin.exoplayer2.e.b.b_2.a()
            8-> com.applovin.exoplayer2.e.c.b_2.a()
            9-> com.applovin.exoplayer2.e.e.d_2.a()
            10-> com.applovin.exoplayer2.e.f.d_2.a()
            12-> com.applovin.exoplayer2.e.g.e_2.a()
            13-> com.applovin.exoplayer2.e.g.g_2.a()
            14-> com.applovin.exoplayer2.e.h.c_2.a()
            15-> com.applovin.exoplayer2.e.i.a.a()
            16-> ac.a()
            17-> com.applovin.exoplayer2.e.i.c_2.a()
            18-> com.applovin.exoplayer2.e.i.e_2.a()
            19-> com.applovin.exoplayer2.e.i.w_2.a()
            20-> com.applovin.exoplayer2.e.j.a.a()
            else-> b0_2.b()
        }
    }

    /**
     * Only type 11 uses the d_2 check. Every other type uses g_2.d, including the extractor types
     * 6 to 20.
     */
    override fun evaluate(i: Int, i1: Int, i2: Int, i3: Int, i4: Int): Boolean {
        return when(type){
            11-> com.applovin.exoplayer2.e.f.d_2.b(i, i1, i2, i3, i4)
            else-> com.applovin.exoplayer2.g.e.g_2.d(i, i1, i2, i3, i4)
        }
    }

    /**
     * Type 1 and types 23 to 28 each have their own bundle decoder. All other types decode with
     * com.applovin.exoplayer2.m.b_2, and the result may be null.
     */
    override fun fromBundle_2(bundle: Bundle): com.applovin.exoplayer2.g_2? {
        return when(type){
            1-> com.applovin.exoplayer2.b.d_2.a(bundle)
            23-> com.applovin.exoplayer2.h.a.a.a(bundle)
            24-> com.applovin.exoplayer2.h.a.a.a_2.a(bundle)
            25-> a_2.a(bundle)
            26-> com.applovin.exoplayer2.j.c_2.c_3.b(bundle)
            27-> com.applovin.exoplayer2.j.c_2.e_2.a(bundle)
            28-> com.applovin.exoplayer2.j.i_2.a(bundle)
            else-> com.applovin.exoplayer2.m.b_2.a(bundle)
        }
    }

    /**
     * The type is ignored here, and the receiver must be a com.applovin.exoplayer2.a.b_2.
     */
    override fun invoke(o: Any?, m: com.applovin.exoplayer2.l.m_2): Unit {
        return com.applovin.exoplayer2.a.a.i0(o as com.applovin.exoplayer2.a.b_2, m)
    }

    override fun invokeCallback(invocation: Invocation): Unit {
        SharedInstances.a(invocation)
    }

    /**
     * The listener in s_2.b is optional. While it is null, the revenue event is dropped for every
     * type.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        when(type){
            9-> s_2.b?.invoke(ad)
            else-> s_2.b?.invoke(ad)
        }
    }

    override fun onConsentInfoUpdateFailure(e: FormError) {
        String.format("%s: %s",e.errorCode,e.message)
    }

    override fun onReady(s: String?): Unit {
        InMemoryTokenStorage.a(s)
    }

    override fun provideObjectInputStream(stream: InputStream?): ObjectInputStream {
        return com.vungle.ads.internal.util.n.a(stream)
    }

    override fun release(): Unit {
        c0_2.a()
    }

    /**
     * Type 3 continues from a ConfigContainer; type 4 and every other type continue from a
     * FetchResponse. The returned task is cast unchecked to Task<Any?>.
     */
    override fun then(o: Any?): Task<Any?> {
        return when(type){
            3-> FirebaseRemoteConfig.e(o as ConfigContainer)
            4-> FirebaseRemoteConfig.a(o as ConfigFetchHandler.FetchResponse)
            else-> FirebaseRemoteConfig.c(o as ConfigFetchHandler.FetchResponse)
        } as Task<Any?>
    }

    /**
     * All types share this path, and the incoming task is passed on as given.
     */
    override fun then(task: Task<Any?>): Any? {
        return FcmBroadcastProcessor.c(task)
    }

    // Each result callback only checks that the result is an Int.
    override fun a(result: Any?): Unit {
        when(type){
            11-> result as Int?
            12-> result as Int?
            13-> result as Int?
            14-> result as Int?
            15-> result as Int?
            16-> result as Int?
            else-> result as Int?
        }
    }
}
