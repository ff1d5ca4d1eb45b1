package tracking

import android.os.Bundle
import app.serialization.AbstractTaggedDecoder

/** Sends [event]_[action] to the attribution (Singular) channel as a custom event. */
object EventTracker {
    @JvmStatic
    fun track(bundle: Bundle?, event: String, action: String) = AbstractTaggedDecoder.logCustomEvent(bundle, event, action)
}
