// Stand-in for the com.xm.play.billing wrapper (not served): what the app hands the billing wrapper at start.
package com.xm.play.billing

import android.app.Application
import kotlinx.coroutines.CoroutineScope

class BillingConfig {
    var publicKey: String? = null
    var scope: CoroutineScope? = null
    var application: Application? = null
}
