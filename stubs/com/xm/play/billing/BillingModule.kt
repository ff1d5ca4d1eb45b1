// Stand-in for the com.xm.play.billing wrapper (not served): the app-wide BillingRepository over the data source.
package com.xm.play.billing

object BillingModule {
    @JvmField
    val repository: Lazy<BillingRepository> = lazy {
        BillingRepository(BillingHelper.repository, BillingHelper.repository.defaultScope)
    }
}

val billingRepository: BillingRepository
    get() = BillingModule.repository.value
