package com.valvobex.wallpaper.ui.privacy

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError

/**
 * Told when the consent form closes (or was not needed). The app goes on either way; a form error
 * is only logged, as the consent-update failure listener does.
 */
class PrivacyConsentCallback : ConsentForm.OnConsentFormDismissedListener {
    override fun onConsentFormDismissed(formError: FormError?) {
        if (formError != null) {
            Log.w("PrivacyConsent", String.format("%s: %s", formError.errorCode, formError.message))
        }
    }
}
