package com.valvobex.wallpaper.ui.subscribe

import com.valvobex.util.PreferenceUtils
import com.xm.play.billing.SkuState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** The subscription skus' states combined: ads are removed while any of them is purchased. */
fun combineSkuStates(flows: Array<Flow<SkuState>>): Flow<Boolean> =
    combine(flows.asIterable()) { states -> states.any { it == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED } }

/** The latest values of the given flows, in their order (the sku prices, or the sku states). */
fun combineToList(flows: Array<Flow<*>>): Flow<List<Any?>> =
    combine(flows.asIterable()) { values: Array<Any?> -> values.toList() }

/** Stores each combined remove-ads state, in preferences and in SubscriptionState's cache. */
fun observeSubscriptionState(removeAds: Flow<Boolean>, scope: CoroutineScope): Job =
    removeAds.onEach {
        PreferenceUtils.putBoolean("key_subs_remove_ads", it)
        SubscriptionState.cachedRemoveAds = it
    }.launchIn(scope)
