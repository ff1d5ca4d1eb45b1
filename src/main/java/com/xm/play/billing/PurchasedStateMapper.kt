/*
 * Forwards each SKU state to the wrapped collector as true only for purchased-and-acknowledged;
 * every other state is sent as false.
 */
package com.xm.play.billing

import kotlinx.coroutines.flow.FlowCollector

class PurchasedStateMapper(val upstream: FlowCollector<Boolean>) : FlowCollector<SkuState> {

    override suspend fun emit(value: SkuState) {
        upstream.emit(value == SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
    }
}
