package ads

import adcore.AdItem
import adlistener.BaseAdListener
import adrender.AdRenderer
import android.app.Activity
import app.ads.model.AdHolder

/**
 * The app's ad placements (loaders built from the ad config by AdHelper.applyConfig), keyed by
 * oid, with the native renderer registered for each oid.
 */
object AdRegistry {

    @JvmField
    val items = ArrayList<AdItem>()

    @JvmField
    val renderers = HashMap<String, AdRenderer>()

    /** Oids whose native ads are not put on screen. */
    @JvmField
    val blockedOids = HashSet<String>()

    /** Native ads currently on screen; each leaves when its screen's lifecycle ends. */
    @JvmField
    val preloadedAds = ArrayList<AdHolder>()

    /** Set when ad events are to be reported to analytics. */
    @JvmField
    var analytics: Any? = null

    private fun item(oid: String): AdItem? = items.find { it.oid == oid }

    @JvmStatic
    fun register(oid: String, renderer: AdRenderer) {
        renderers[oid] = renderer
    }

    @JvmStatic
    fun isRegistered(oid: String): Boolean = renderers.containsKey(oid)

    @JvmStatic
    fun getRenderer(oid: String): AdRenderer? = renderers[oid]

    /** Adds listener to the placement oid; nothing happens when oid is not configured. */
    @JvmStatic
    fun register(oid: String, listener: BaseAdListener) {
        item(oid)?.addAdLoadListener(listener)
    }

    @JvmStatic
    fun removeListener(oid: String, listener: BaseAdListener) {
        item(oid)?.removeAdLoadListener(listener)
    }

    /** True when the ad config has placement oid and it is not blocked. */
    @JvmStatic
    fun isEnabled(oid: String): Boolean = item(oid) != null && oid !in blockedOids

    @JvmStatic
    fun isLoaded(oid: String): Boolean = item(oid)?.isReady() == true

    @JvmStatic
    fun load(activity: Activity, oid: String): Boolean = item(oid)?.load(activity) == true

    /** Shows the cached full-screen ad of oid; false when there is none. */
    @JvmStatic
    fun show(activity: Activity, oid: String): Boolean = item(oid)?.show(activity) == true
}
