/*
 * Passes context, placementId and adConfig (a new c_2 by default) to y_2, and builds a g0_2 from
 * the context.
 */
package com.vungle.ads

import android.content.Context

class f0_2 constructor(
    context: Context,
    placementId: String,
    adConfig: c_2 = c_2(),
) :
    y_2(
        context,
        placementId,
        adConfig,
    ) {

    override fun constructAdInternal(context: Context): g0_2 {
        return g0_2(context)
    }
}
