// Stand-in for the com.xm.play.billing wrapper (not served): the purchase state of one SKU.
package com.xm.play.billing

enum class SkuState {
    SKU_STATE_UN_PURCHASED,
    SKU_STATE_PURCHASED_AND_ACKNOWLEDGED
}
