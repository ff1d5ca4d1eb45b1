// Stand-in for the com.xm.play.billing wrapper (not served): holds the config and the one billing data source.
package com.xm.play.billing

object BillingHelper {
    /** Must be set before [repository] is first read. */
    lateinit var config: BillingConfig

    val repository: BillingDataSource by lazy { BillingDataSource(config) }
}
