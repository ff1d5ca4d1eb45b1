// Stand-in for the com.xm.play.billing wrapper (not served): whether billing debug logging is on.
package com.xm.play.billing

object BillingLogger {
    var debugEnabled = false
}
