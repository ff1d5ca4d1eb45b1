package cache

import android.net.Uri
import com.valvobex.wallpaper.ui.subscribe.SubscriptionState

/**
 * In-memory hand-over between screens: a caller puts a value under a key (value first, key
 * second) and the next screen reads it. Nothing is persisted.
 */
object AppCache {
    @JvmField
    val dataMap: MutableMap<String, Any?> = HashMap()

    val cache: MutableMap<String, Any?> get() = dataMap

    val items: MutableMap<String, Any?> get() = dataMap

    fun put(value: Any?, key: String) {
        dataMap[key] = value
    }

    fun putData(value: Any?, key: String) = put(value, key)

    fun set(value: Any?, key: String) = put(value, key)

    /** The value under key; with remove it is also taken out. */
    fun get(key: String, remove: Boolean = false): Any? =
        if (remove) dataMap.remove(key) else dataMap[key]

    fun getObject(key: String): Any? = dataMap[key]

    fun getValue(key: String): Any? = dataMap[key]

    fun getData(key: String): Any? = dataMap[key]

    /** Takes the value out, so it is handed over once. */
    fun consume(key: String): Any? = dataMap.remove(key)

    /** Key first, as DiyUploadActivity calls them. */
    fun putString(key: String, value: String) = put(value, key)

    fun putInt(key: String, value: Int) = put(value, key)

    fun getString(key: String, default: String = ""): String = dataMap[key] as? String ?: default

    fun getInt(key: String, default: Int = 0): Int = dataMap[key] as? Int ?: default

    fun getUri(key: String): Uri? = dataMap[key] as? Uri

    /** Whether the unlock page was opened after a puzzle unlock (the flag put under "boolean_data"). */
    fun unlockedPuzzle(): Boolean = dataMap["boolean_data"] as? Boolean ?: false

    /** Ads are shown only to users without the remove-ads subscription. */
    fun isAdEnabled(): Boolean = !SubscriptionState.hasRemoveAds()
}
