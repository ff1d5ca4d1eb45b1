/*
 * Converts the app's ad configuration into the loader library's AdConfig2 and installs it in
 * AdRegistry. init starts AdProvider and then AdFactory initialization, one after the other, in a
 * coroutine on AdGate's scope. applyConfig first maps the config to AdConfig2 with the local
 * transform. It then builds loaders plus share proxies and replaces AdRegistry's items while
 * holding the AdRegistry lock.
 */
package com.valvobex.wallpaper.misc.ad

import adcore.AdItem
import ads.AdRegistry
import app.ads.model.AdConfig2
import app.ads.model.AdId as AdId2
import android.content.Context
import com.valvobex.ad.loader.AdPosition as AdPosition2
import com.valvobex.ad.loader.ProxyAdLoader
import kotlinx.coroutines.launch

object AdHelper {

    fun init(context: Context) {
        AdGate.scope.launch {
            AdProvider.initialize(context)
            AdFactory.initialize(context)
        }
    }

    fun applyConfig(config: AdConfig) {
        fun transform(adConfig: AdConfig?): AdConfig2 {
            // A null config or one with no positions gives an empty result, and any adShares are
            // dropped with it.
            if (adConfig?.adPositions.isNullOrEmpty()) return AdConfig2(emptyList<AdPosition2>(), emptyMap<Any, Any>())

            val adLoaders = mutableListOf<AdPosition2>()
            adConfig?.adPositions?.forEach { adPosition ->
                val adOids = mutableListOf<List<AdId2>>()
                adPosition.adIds.forEach { adIdList ->
                    val filtered = adIdList.mapNotNull { adId ->
                        when (val format = adId.format ?: adPosition.format) {
                            null -> null
                            else -> AdId2(format, adId.value, adId.priority)
                        }
                    }
                    // Groups that filtering left empty are skipped, so the loader never receives
                    // an empty group.
                    if (filtered.isNotEmpty()) {
                        adOids.add(filtered)
                    }
                }

                // A position with no surviving group produces no loader, and a nonzero refill
                // becomes true.
                val loader: AdPosition2? = if (adOids.isEmpty()) {
                    null
                } else {
                    AdPosition2(
                        oid = adPosition.oid,
                        adIdGroups = ArrayList(adOids),
                        count = adPosition.count,
                        refill = adPosition.refill != 0
                    )
                }
                loader ?: return@forEach
                adLoaders.add(loader)
            }
            return AdConfig2(adLoaders, adConfig?.adShares ?: emptyMap<Any, Any>())
        }

        // Build an entirely new list of loaders and swap out the current one
        // while holding the registry lock.

        val adConfig2 = transform(config)
        synchronized(AdRegistry) {
            val newItems = mutableListOf<AdItem>().apply {
                addAll(adConfig2.adPositions.filterIsInstance<AdItem>())
                // Each shared oid gets a proxy to the loader that owns the target oid.
                adConfig2.adShares.forEach { (oid, shareOid) ->
                    val targetLoader = find { it.oid == shareOid } ?: return@forEach
                    // The target is searched in the list built so far, so shares whose target oid
                    // has no entry add nothing.
                    val proxyAdLoader = ProxyAdLoader(oid as String, targetLoader)
                    add(proxyAdLoader)
                }
            }

            synchronized(AdRegistry) {
                AdRegistry.items.apply {
                    // The list is cleared before the refill, so the registry then holds only the
                    // newly built items.
                    clear()
                    addAll(newItems)
                }
            }
        }
    }
}
