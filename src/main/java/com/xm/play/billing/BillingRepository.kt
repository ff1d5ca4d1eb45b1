/*
 * Lets UI code register subscription SKUs, start a purchase and react to lifecycle events, all by
 * reading and changing state held in the shared BillingDataSource. addSkus records SKUs it has not
 * seen yet, gives each a details flow and an un-purchased state flow, and starts a details query
 * only if the billing client is ready. launchBillingFlow looks up the cached SkuDetails, reports
 * failure or start through updateBuyProcess, and then starts the Play purchase flow on the data
 * source's default scope. As a lifecycle observer it resets purchase state on create and destroy,
 * and on resume re-queries purchases when the data source is not ready but the client is.
 */
package com.xm.play.billing

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.valvobex.wallpaper.BuildConfig
import com.valvobex.wallpaper.ui.subscribe.SubscribeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BillingRepository(@JvmField val dataSource: BillingDataSource, scope: CoroutineScope) : LifecycleEventObserver {

    /**
     * Only SKUs missing from the known list take effect, so duplicates are skipped; if every SKU
     * is already known, nothing changes and the call only logs in debug builds.
     */
    fun addSkus(skus: List<String>) {
        val type = BillingClient.SkuType.SUBS
        val knownSkus = when (type) {
            BillingClient.SkuType.INAPP -> dataSource.knownInappSkus
            BillingClient.SkuType.SUBS -> dataSource.knownSubscriptionSkus
            else -> throw IllegalArgumentException("type should be inapp or subs")
        }
        var added = false
        for (sku in skus) {
            if (!knownSkus.contains(sku)) {
                knownSkus.add(sku)
                dataSource.addSkuDetailsFlow(sku)
                // An existing state flow is kept, so a state already recorded for this SKU is not
                // overwritten by un-purchased.
                if (dataSource.skuStateMap[sku] == null) {
                    dataSource.skuStateMap[sku] = MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED)
                }
                // Forget the time of the last SKU details query
                dataSource.skuDetailsResponseTime = -14400000L
                added = true
            }
        }
        // A query runs only if at least one SKU was new; if the client is not ready, this call
        // starts no query for the new SKUs.
        if (added) {
            if (dataSource.billingClient.isReady) {
                // The query runs in a coroutine on the data source's default scope rather than
                // inside this call.
                dataSource.defaultScope.launch {
                    dataSource.querySkuDetailsAsync()
                }
            } else if (BuildConfig.DEBUG) {
                Log.v("Billing/DataSource", "addSkus: ${dataSource.billingClient} not ready")
            }
        } else if (BuildConfig.DEBUG) {
            Log.v("Billing/DataSource", "addSkus: $skus already known")
        }
    }

    fun launchBillingFlow(activity: SubscribeActivity, sku: String) {
        val upgradeSkusVarargs = arrayOf<String>()
        if (BuildConfig.DEBUG) {
            Log.d(
                "Billing/DataSource",
                "launchBillingFlow: activity = $activity , sku = $sku , upgradeSkusVarargs = $upgradeSkusVarargs"
            )
        }
        // Details come from the current value of the cached flow, so a SKU whose details are not
        // loaded yet, or that was never added, gives null and the purchase fails at once.
        val skuDetails: SkuDetails? = dataSource.skuDetailsMap[sku]?.value
        if (skuDetails == null) {
            if (BuildConfig.DEBUG) {
                Log.d("Billing/DataSource", "launchBillingFlow: SkuDetails not found for: $sku")
            }
            dataSource.updateBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
        } else {
            if (BuildConfig.DEBUG) {
                Log.d("Billing/DataSource", "launchBillingFlow: skuDetails = $skuDetails")
            }
            // SKU_BUY_START is posted before the coroutine launches the flow, so observers see the
            // start before the purchase UI appears.
            dataSource.updateBuyProcess(SkuBuyProcess.SKU_BUY_START)
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder().setSkuDetails(skuDetails)
            dataSource.defaultScope.launch {
                dataSource.billingClient.launchBillingFlow(activity, billingFlowParamsBuilder.build())
            }
        }
    }

    /**
     * Only create, resume, stop and destroy are handled; any other event is only logged in debug
     * builds.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (BuildConfig.DEBUG) {
            Log.i("Billing/Repository", "onStateChanged: source = $source , event = $event")
        }
        when (event) {
            Lifecycle.Event.ON_CREATE -> onCreate()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_STOP -> onStop()
            Lifecycle.Event.ON_DESTROY -> onDestroy()
            else -> {}
        }
    }

    private fun onCreate() {
        if (BuildConfig.DEBUG) {
            Log.d("Billing/DataSource", "onCreate: ")
        }
        // onCreate and onDestroy do the same reset, so each lifecycle starts and ends with no
        // purchased SKUs and an initial buy state.
        dataSource.purchasedSkus.clear()
        dataSource.updateBuyProcess(SkuBuyProcess.SKU_BUY_INITIAL)
    }

    private fun onResume() {
        if (BuildConfig.DEBUG) {
            Log.d("Billing/DataSource", "onResume: ")
        }
        // Purchases are re-queried only when the data source has not marked itself ready and the
        // client connection can serve the query.
        if (!dataSource.isReady.value && dataSource.billingClient.isReady) {
            dataSource.defaultScope.launch {
                dataSource.queryPurchase()
            }
        }
    }

    private fun onStop() {
        if (BuildConfig.DEBUG) {
            Log.d("Billing/DataSource", "onStop: ")
        }
    }

    private fun onDestroy() {
        if (BuildConfig.DEBUG) {
            Log.d("Billing/DataSource", "onDestroy: ")
        }
        dataSource.purchasedSkus.clear()
        dataSource.updateBuyProcess(SkuBuyProcess.SKU_BUY_INITIAL)
    }
}
