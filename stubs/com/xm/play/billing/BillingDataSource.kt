// Stand-in for the com.xm.play.billing wrapper (not served): billing state over the stand-in Play Billing
// client. The store lists every known product and holds no purchases, so every SKU stays un-purchased and
// every purchase flow ends failed (cancelled), unless a test approved it (BillingClient.approveNextPurchase).
package com.xm.play.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class BillingDataSource(config: BillingConfig) {
    val defaultScope: CoroutineScope = config.scope ?: CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val billingClient = BillingClient { code, sku ->
        if (code == BillingClient.BillingResponseCode.OK && sku != null) {
            purchasedSkus.add(sku)
            skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED) }.value =
                SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
            updateBuyProcess(SkuBuyProcess.SKU_BUY_SUCCESS)
        } else {
            updateBuyProcess(SkuBuyProcess.SKU_BUY_FAIL)
        }
    }

    val clientManager = ClientManager()

    val knownInappSkus = mutableListOf<String>()
    val knownSubscriptionSkus = mutableListOf<String>()

    @JvmField
    val skuStateMap = HashMap<String, MutableStateFlow<SkuState>>()
    val skuDetailsMap = HashMap<String, MutableStateFlow<SkuDetails?>>()
    val purchasedSkus = mutableSetOf<String>()

    /** When SKU details were last queried, in ms. */
    var skuDetailsResponseTime = -14400000L

    /** True once purchases have been queried. */
    val isReady = MutableStateFlow(false)

    val subscriptionStateFlow = MutableStateFlow(SkuBuyProcess.SKU_BUY_INITIAL)

    /** Makes the given subscription SKUs known, each with an un-purchased state. */
    fun setSkuProvider(skus: List<*>) {
        for (sku in skus.filterIsInstance<String>()) {
            if (sku !in knownSubscriptionSkus) knownSubscriptionSkus.add(sku)
            addSkuDetailsFlow(sku)
            skuStateMap.getOrPut(sku) { MutableStateFlow(SkuState.SKU_STATE_UN_PURCHASED) }
        }
        if (billingClient.isReady) querySkuDetailsAsync()
    }

    fun addSkuDetailsFlow(sku: String) {
        skuDetailsMap.getOrPut(sku) { MutableStateFlow(null) }
    }

    fun updateBuyProcess(process: SkuBuyProcess) {
        subscriptionStateFlow.value = process
    }

    /** The store holds no purchases, so nothing is added to purchasedSkus. */
    fun queryPurchase() {
        isReady.value = true
    }

    /** The store lists every product asked for. */
    fun querySkuDetailsAsync() {
        skuDetailsMap.forEach { (sku, details) -> details.value = SkuDetails(sku) }
        skuDetailsResponseTime = System.currentTimeMillis()
    }

    inner class ClientManager {
        fun connect() {
            billingClient.startConnection()
            defaultScope.launch {
                queryPurchase()
                querySkuDetailsAsync()
            }
        }
    }
}
