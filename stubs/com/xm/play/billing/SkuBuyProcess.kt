// Stand-in for the com.xm.play.billing wrapper (not served): the stage of the current purchase flow.
package com.xm.play.billing

enum class SkuBuyProcess {
    SKU_BUY_INITIAL,
    SKU_BUY_START,
    SKU_BUY_FAIL,
    SKU_BUY_SUCCESS
}
