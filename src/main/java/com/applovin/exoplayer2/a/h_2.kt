package com.applovin.exoplayer2.a

import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/**
 * Shared callback implementation; [type] selects which of the callbacks each method runs.
 * Only the roles the app uses are kept: the activity-result callbacks (types 11 to 16) and the
 * consent-update failure listener (type 17). The SDK-internal roles R8 had merged in here are
 * left to their libraries.
 */
class h_2(@JvmField val type: Int) : androidx.activity.result.ActivityResultCallback<Int?>,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun onConsentInfoUpdateFailure(e: FormError) {
        String.format("%s: %s",e.errorCode,e.message)
    }

    // Each result callback only checks that the result is an Int.
    override fun onActivityResult(result: Int?): Unit {
        when(type){
            11-> result as Int?
            12-> result as Int?
            13-> result as Int?
            14-> result as Int?
            15-> result as Int?
            16-> result as Int?
            else-> result as Int?
        }
    }
}
