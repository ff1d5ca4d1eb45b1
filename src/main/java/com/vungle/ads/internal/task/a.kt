/*
 * Builds the JobInfo for a "CleanupJob" at priority 0, optionally tied to one ad id passed through
 * the extras.
 */
package com.vungle.ads.internal.task

import android.os.Bundle

object a {
    fun makeJobInfo(adIdToLoad: String? = null): JobInfo {
        // With no id, the extras stay empty and updateCurrent is true; with an id, it is stored
        // under AD_ID_KEY and updateCurrent is false.
        val updateCurrent = adIdToLoad == null
        val extras = Bundle().apply {
            if (adIdToLoad != null) {
                putString("AD_ID_KEY", adIdToLoad)
            }
        }
        return JobInfo("CleanupJob")
            .setPriority(0)
            .setExtras(extras)
            .setUpdateCurrent(updateCurrent)
    }
}
