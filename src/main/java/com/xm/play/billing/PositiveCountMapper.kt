/*
 * Forwards each emitted count to the wrapped collector as true only when it is above zero.
 */
package com.xm.play.billing

import kotlinx.coroutines.flow.FlowCollector

class PositiveCountMapper(val upstream: FlowCollector<Boolean>) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        upstream.emit(value > 0)
    }
}
