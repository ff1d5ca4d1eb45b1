/*
 * Keeps a small cache of loaded ads for one placement id and fills it from ordered groups of ad
 * ids served through AdMob and AppLovin MAX. load takes the group at index and works out how many
 * requests the first id's priority still needs. It takes matching controllers from
 * AdLoaderRegistry's recycled lists or builds new ones, then starts one SDK request per
 * controller, chosen by its capacity code. Every request and every show or render call shares one
 * adCallback, and loadListeners hear about failures. show, showInView and popAd each prune the
 * cache, sort it with a different AdModelComparator mode and remove the first fresh ad they hand
 * out.
 */
package com.valvobex.ad.loader

import adrender.AdRenderer
import adlistener.BaseAdListener
import adcore.AdItem
import ads.AdRegistry
import app.ads.model.AdHolder
import app.ads.model.AdId
import android.app.Activity
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ViewGroup
import com.android.billingclient.api.w_2
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.applovin.sdk.AppLovinSdk
import com.bumptech.glide.load.resource.bitmap.b0_2
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.valvobex.wallpaper.misc.report.AnalyticsReporter
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.y_2

/**
 * adIdGroups holds alternative lists of ad ids; load reads only the list at index and sizes its
 * first round by the priority of that list's first id.
 */
internal class AdPosition(
    private val oid: String,
    adIdGroups: ArrayList<List<AdId>>,
    count: Int,
    @JvmField val refill: Boolean,
) : AdItem(oid) {

    @JvmField val adIdGroups: List<List<AdId>> = adIdGroups
    /**
     * Clamps the requested cache size to 1..5: a count of 8 gives 5, 3 gives 3, and 0 or any
     * negative count gives 1.
     */
    val fillCount: Int = if (count >= 1) minOf(count, 5) else 1
    /**
     * Selects which entry of adIdGroups load uses; an index past the end makes load report "no
     * adIds" to every listener.
     */
    @JvmField var index = 0
    /**
     * Set by load to the activity it was given and held weakly, so the cache does not keep that
     * activity reachable; destroy clears it.
     */
    @JvmField var activityRef: WeakReference<Activity>? = null

    override fun toString() =
        "AdPosition(oid='$oid', adIdGroups=$adIdGroups, refill=$refill, fillCount=$fillCount)"

    /**
     * Gets one entry per request, added before any controller is dispatched; load refuses to start
     * a new round while this list holds any entry.
     */
    @JvmField val loadingAds = ArrayList<AdId>()
    /**
     * Copy-on-write, so listeners can be added or removed while load iterates them to report a
     * failure.
     */
    @JvmField val loadListeners = CopyOnWriteArrayList<BaseAdListener>()
    /**
     * Loaded ads waiting to be shown; entries can stop being fresh, so every reader filters with
     * isFresh and the show paths prune the list first.
     */
    @JvmField val ads = ArrayList<AdModel>()
    /**
     * One callback shared by every request config built in load and by every show and render call,
     * so all results for this placement come back through one adapter bound to this instance.
     */
    private val adCallback = LoadListenerAdapter(this, 0)

    override fun getOid() = oid

    override fun hasCache(): Boolean {
        // Pruning is a side effect, so calling hasCache changes ads; show and showInView depend on
        // it before they pick an ad.
        ads.removeAll (AdPositionHasCacheFilter)
        return ads.any { it.isFresh() }
    }

    override fun load(activity: Activity): Boolean {
        // getOrNull turns an out-of-range index into null, which takes the same failure path as an
        // empty group.
        val adIds = adIdGroups.getOrNull(index)
        if (adIds.isNullOrEmpty()) {
            if (y_2.j) Log.w("AdLib", "$oid has no adIds")
            loadListeners.forEach {
                it.onAdFailedToLoad(oid, "$oid has no adIds")
            }
            return false
        }
        // Only one load round runs at a time; unlike the empty-group case, this early return
        // notifies no listener.
        if (loadingAds.isNotEmpty()) {
            if (y_2.j) Log.w("AdLib", "$oid already loading")
            return false
        }
        // Requests still needed for the group's first priority. Example: fillCount 3 with two
        // fresh cached ads of that priority gives 1; with three it gives 0 and load stops here.
        val count = fillCount - countByPriority(adIds.first().priority)
        if (count <= 0) {
            if (y_2.j) {
                Log.w("AdLib", "$oid already filled ${getFilledCount()}/$fillCount")
            }
            return false
        }
        val controllerList = mutableListOf<AdLoadController>()
        for ((i, adId) in adIds.withIndex()) {
            // Formats 10 and up are the MAX branches below; a MAX id whose value equals y_2.a,
            // which show sets after a successful show, is not requested again in this round.
            if (adId.value == y_2.a && adId.format >= 10) {
                if (y_2.j) {
                    b0_2.k("${adId.value} showing, skipping load ad from it")
                }
                continue
            }
            // Later ids are checked against their own priority, so an id whose priority already
            // holds fillCount fresh ads is skipped even though the first priority still has room.
            if (fillCount - countByPriority(adId.priority) <= 0) {
                continue
            }
            // Only the first id, and only for a format below 10, gets several requests. Example:
            // fillCount 3, empty cache, group [format 0, format 10] gives three requests for the
            // first id and one for the second.
            val repeat = if (i == 0 && adId.format < 10) {
                // 只对第一个加载
                count
            } else {
                1
            }
            repeat(repeat) {
                // Added once per repeat, so an id requested three times appears three times.
                loadingAds.add(adId)
                val config =
                    AdRequestConfig(
                        oid,
                        adId,
                        adId.format,
                        adCallback
                    )
                // Reuse a cached loader with the same config, otherwise create a new one
                var reused: AdLoadController? = null
                // Recycled controllers are matched by config equality across every list in the
                // registry. A match is removed from its list, so each repeat of the same id takes
                // a different controller, and its isLoading flag is reset so the dispatch loop
                // does not skip it.
                for ((_, list) in AdLoaderRegistry.recycledAdLoaders) {
                    val found = list.find { it.config == config } ?: continue
                    if (y_2.j) {
                        b0_2.q("reuse AdLoader: $found")
                    }
                    list.remove(found)
                    found.isLoading = false
                    reused = found
                    break
                }
                // With no recycled match, a new controller is built from the config.
                val loader = reused ?: AdLoadController(config)
                controllerList.add(loader)
            }
        }
        controllerList.forEach { loader ->
            if (loader.isLoading) {
                if (y_2.j) b0_2.f("load can only be called once")
                return@forEach
            }
            // Set before the SDK call, so a second dispatch of the same controller is caught by
            // the check above.
            loader.isLoading = true
            val st = if (y_2.j) SystemClock.uptimeMillis() else 0L
            val c = loader.networkInfo
            val id = loader.adUnitId
            // capacity selects SDK and format as the branch comments say: 0 to 4 go to AdMob, and
            // 10, 11 and 14 go to MAX.
            when (loader.capacity) {
                // AdMob interstitial
                0 -> {
                    val adRequest = AdRequest.Builder().build()
                    InterstitialAd.load(
                        activity,
                        c.value,
                        adRequest,
                        InterstitialLoadCallback(loader)
                    )
                    if (y_2.j) {
                        b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading interstitial Ad")
                    }
                }

                // AdMob rewarded
                1 -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedAd.load(activity, c.value, adRequest, RewardedLoadCallback(loader))
                    if (y_2.j) {
                        b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading rewarded Ad")
                    }
                }

                // AdMob app open
                2 -> {
                    val adRequest = AdRequest.Builder().build()
                    val d = app.internal.n.a()
                    if (y_2.j) {
                        b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading app open Ad")
                    }
                    // App open loading is handed to loadAppOpen inside a launched coroutine, not
                    // called directly in this loop.
                    com.android.billingclient.api.y_2.d().launch {
                        loadAppOpen(loader, activity, adRequest, d)
                    }
                }

                // AdMob rewarded interstitial
                3 -> {
                    val adRequest = AdRequest.Builder().build()
                    RewardedInterstitialAd.load(
                        activity,
                        c.value,
                        adRequest,
                        RewardedInterstitialLoadCallback(loader)
                    )
                    if (y_2.j) {
                        b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading rewarded Ad")
                    }
                }

                // AdMob native
                4 -> {
                    val adConfig = AdRegistry.getRenderer(id)
                    val st = if (y_2.j) SystemClock.elapsedRealtime() else 0L
                    // The AdLoader is built only when the controller has none and is then stored
                    // on it, so a recycled controller reuses its earlier loader and listeners.
                    // Multiple images are requested only when a renderer is registered for this
                    // unit, and the AdChoices placement falls back to 1 without one.
                    val nativeLoader =
                        loader.adLoader ?: AdLoader.Builder(activity, c.value)
                            .withNativeAdOptions(
                                NativeAdOptions.Builder()
                                    .setVideoOptions(
                                        VideoOptions.Builder()
                                            .apply {
                                                adConfig?.isStartMuted()
                                            }
                                            .setStartMuted(true)
                                            .build()
                                            .also {
                                                if (y_2.j) {
                                                    b0_2.e("$id setStartMuted ${it.startMuted}")
                                                }
                                            }
                                    )
                                    .apply {
                                        adConfig?.isReturnUrlsForImageAssets()
                                    }
                                    .setReturnUrlsForImageAssets(false)
                                    .apply {
                                        adConfig?.getMediaAspectRatio()
                                    }
                                    .setMediaAspectRatio(0)
                                    .apply {
                                        adConfig?.isRequestMultipleImages()
                                    }
                                    .setRequestMultipleImages(adConfig != null)
                                    .setAdChoicesPlacement(
                                        adConfig?.getAdChoicesPlacement()
                                            ?: 1
                                    )
                                    .build()
                            )
                            .withAdListener(NativeAdListener(activity, loader))
                            .forNativeAd(NativeAdLoadedListener(loader))
                            .build()
                                .also {
                                    loader.adLoader = it
                                }
                    // Each call issues a new request, even when the loader came from a recycled
                    // controller.
                    nativeLoader.loadAd(AdRequest.Builder().build())
                    if (y_2.j) {
                        b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading native Ad with $nativeLoader")
                        val elapsed = SystemClock.elapsedRealtime() - st
                        b0_2.q("loadNative: $id $c elapsed $elapsed")
                    }
                }

                // MAX interstitial
                10 -> {
                    // Without an initialized AppLovin SDK, the failure is reported synchronously
                    // through the controller while this loop is still running.
                    if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                        loader.onLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                    } else {
                        val appLovinAd = MaxInterstitialAd(c.value, activity)
                        val listener = InterstitialAdListener(appLovinAd, loader)
                        appLovinAd.setListener(listener)
                        appLovinAd.loadAd()
                        if (y_2.j) {
                            b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading MAX interstitial Ad")
                        }
                    }
                }

                // MAX rewarded
                11 -> {
                    if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                        loader.onLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                    } else {
                        // MaxRewardedAd.getInstance returns a shared instance per ad unit id, so
                        // setting the listener replaces any earlier listener for that unit.
                        val appLovinAd = MaxRewardedAd.getInstance(c.value, activity)
                        val listener = RewardedAdListener(appLovinAd, loader)
                        appLovinAd.setListener(listener)
                        appLovinAd.loadAd()
                        if (y_2.j) {
                            b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading MAX rewarded Ad")
                        }
                    }
                }

                // MAX native
                14 -> {
                    val handler = AdLoadController.mainHandler
                    val adConfig = AdRegistry.getRenderer(id)
                    // MAX native needs view ids from the registered renderer. With no renderer or
                    // no view config, the failure is posted to the main handler, so listeners hear
                    // it after load returns, and the SDK check is never reached.
                    val nativeAdViewConfig = adConfig?.getMaxNativeAdViews()
                    if (nativeAdViewConfig == null) {
                        if (y_2.j) b0_2.f("$id maxNativeAdViews not configured")
                        handler.post(LoadFailureTask(loader))
                        return@forEach
                    }
                    if (!AppLovinSdk.getInstance(activity.applicationContext).isInitialized) {
                        loader.onLoadFailed("Attempted to load ad before AppLovinSdk initialization.")
                    } else {
                        val binder = MaxNativeAdViewBinder.Builder(nativeAdViewConfig.getLayoutResId())
                            .setTitleTextViewId(nativeAdViewConfig.getTitleTextViewId())
                            .setBodyTextViewId(nativeAdViewConfig.getBodyTextViewId())
                            .setIconImageViewId(nativeAdViewConfig.getIconImageViewId())
                            .setMediaContentViewGroupId(nativeAdViewConfig.getMediaContentViewGroupId())
                            .setCallToActionButtonId(nativeAdViewConfig.getCallToActionButtonId())
                            .setAdvertiserTextViewId(nativeAdViewConfig.getAdvertiserTextViewId())
                            .setOptionsContentViewGroupId(nativeAdViewConfig.getOptionsContentViewGroupId())
                            .build()
                        // The ad is rendered into this view, built from the binder's layout and
                        // ids, which loadAd receives directly.
                        val view = MaxNativeAdView(binder, activity)
                        val appLovinAd = MaxNativeAdLoader(c.value, activity)
                        val listener = MaxNativeAdListener(appLovinAd, loader)
                        appLovinAd.setNativeAdListener(listener)
                        appLovinAd.loadAd(view)
                        if (y_2.j) {
                            b0_2.e("$id ${w_2.K(c.value)} priority ${c.priority} start loading MAX native Ad")
                        }
                    }
                }

                else -> {
                    // An unknown capacity also fails asynchronously through the main handler, not
                    // inside the loop.
                    AdLoadController.mainHandler.post(UnsupportedCapacityTask(loader))
                }
            }
            if (y_2.j) {
                val elapsed = SystemClock.uptimeMillis() - st
                b0_2.q("load: $id $c elapsed $elapsed")
            }
        }
        // Stored whenever load passes the early returns, even if every id in the group was
        // skipped.
        activityRef = WeakReference(activity)
        // True once any controller was queued, even if its request later fails; false when every
        // id in the group was skipped.
        return controllerList.isNotEmpty()
    }

    fun getFilledCount(): Int {
        return ads.count { it.isFresh() }
    }

    /**
     * Counts fresh ads whose id priority equals the argument; load uses it to decide how many
     * requests a priority still needs.
     */
    fun countByPriority(priority: Int): Int {
        return ads.count { it.isFresh() && it.adId.priority == priority }
    }

    /**
     * Counts fresh ads across all priorities, while load checks one priority at a time. Example:
     * fillCount 2 with one fresh ad each of priorities 1 and 2 is full, yet load for a group led
     * by priority 1 still starts one request.
     */
    fun isFull(): Boolean = getFilledCount() >= fillCount

    override fun addAdLoadListener(listener: BaseAdListener) {
        // A listener that is already present (by equality) is not added again, so it appears only
        // once in the list.
        if (!loadListeners.contains(listener)) {
            if (y_2.j) {
                b0_2.q("$oid addAdLoadListener $listener")
            }
            loadListeners.add(listener)
        }
    }

    override fun destroy() {
        activityRef = null
        removeAdLoadListeners()
        // Only AdMob native ads are destroyed explicitly; other cached ad objects are simply
        // dropped with the list.
        ads.forEach { ad ->
            (ad.getAd() as? NativeAd)?.destroy()
        }
        ads.clear()
        // trimToSize releases the backing array after clearing.
        ads.trimToSize()
    }

    override fun popAd(): AdModel? {
        // popAd prunes with its own filter, not the one hasCache uses, and orders by POSITION
        // before taking the first fresh ad; with none fresh it returns null and removes nothing
        // more.
        ads.removeAll (AdPositionPopAdFilter)
        if (ads.size > 1) {
            ads.sortWith(AdModelComparator(AdModelComparator.POSITION))
        }
        return ads.find { it.isFresh() }
            ?.also {
                ads.remove(it)
                if (y_2.j) b0_2.e("popAd $oid")
            }
    }

    override fun removeAdLoadListener(listener: BaseAdListener) {
        if (loadListeners.contains(listener)) {
            if (y_2.j) {
                b0_2.q("$oid removeAdLoadListener $listener")
            }
            loadListeners.remove(listener)
        }
    }

    override fun removeAdLoadListeners() {
        if (y_2.j) {
            b0_2.q("$oid removeAdLoadListeners")
        }
        loadListeners.clear()
    }

    override fun showInView(viewGroup: ViewGroup, renderer: AdRenderer?): AdHolder? {
        // hasCache prunes ads here, so the sort and search see only the surviving entries.
        if (!hasCache()) return null
        if (ads.size > 1) {
            ads.sortWith(AdModelComparator(AdModelComparator.DESC))
        }
        // The ad is removed from the cache before render runs, so it is used up even if render
        // returns no holder.
        return ads.find { it.isFresh() }
            ?.also { ad ->
                if (y_2.j) {
                    b0_2.e("$oid show priority ${ad.adId.priority}")
                }
                ads.remove(ad)
            }?.render(viewGroup, renderer, adCallback)
    }

    override fun show(activity: Activity): Boolean {
        // ret tells whether a fresh ad existed, not whether it was shown; callers get true even
        // when it.show returns false.
        val ret = hasCache()
        if (ret) {
            if (ads.size > 1) {
                ads.sortWith(AdModelComparator(AdModelComparator.PRIORITY))
            }
            ads.find { it.isFresh() }
                ?.also {
                    ads.remove(it)
                    val show = it.show(activity, adCallback)
                    val adId = it.adId
                    // A format below 10 means the first fresh ad under PRIORITY order came from
                    // AdMob, which is reported as no MAX cache; the analytics event is sent only
                    // for format 0 and only when AdRegistry.analytics is set.
                    if (adId.format < 10) {
                        if (adId.format == 0 || adId.format == 10) {
                            val params = Bundle()
                            params.putString("oid", oid)
                            if (AdRegistry.analytics != null) {
                                AnalyticsReporter.logEvent(
                                    params,
                                    "ad",
                                    "no_max_cache"
                                )
                            }
                        }
                        if (y_2.j) {
                            b0_2.f("$oid no MAX cache")
                        }
                    }
                    if (show) {
                        // Remembering the shown id's value makes the next load skip a MAX id with
                        // the same value.
                        y_2.a = adId.value
                        if (y_2.j) {
                            b0_2.e("$oid show priority ${adId.priority}")
                        }
                    }
                }
        } else {
            // With no cache, the last id of the last group decides whether a no_cache event is
            // sent: format 0 or 10, and only with analytics set. An empty or missing last group
            // sends nothing, and show returns false either way.
            val adId = adIdGroups.lastOrNull()
                ?.takeIf {
                    it.isNotEmpty()
                }
                ?.last()
            if (adId != null) {
                if (adId.format == 0 || adId.format == 10) {
                    val params = Bundle()
                    params.putString("oid", oid)
                    if (AdRegistry.analytics != null) {
                        AnalyticsReporter.logEvent(
                            params,
                            "ad",
                            "no_cache"
                        )
                    }
                }
                if (y_2.j) {
                    b0_2.f("$oid failed to show: no cache")
                }
            }
        }
        return ret
    }
}
