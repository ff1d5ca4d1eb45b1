/*
 * A predicate over AdModel that is true for models whose isFresh returns false.
 */
package com.valvobex.ad.loader

internal object AdPositionHasCacheFilter: Function1<AdModel, Boolean> {
    override fun invoke(it: AdModel): Boolean {
        return !it.isFresh()
    }
}
