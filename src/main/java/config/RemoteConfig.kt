package config

import com.valvobex.wallpaper.WallpaperApplication
import org.json.JSONObject

/**
 * The app's remote settings. No remote values are fetched, so every key answers with its bundled
 * default: the string in res/raw/remote_config_defaults (a JSON object of key to value), or else
 * the content of the raw resource named like the key (ad_config, coin_config, puzzle_config, ...),
 * or else "".
 */
object RemoteConfig {
    private const val DEFAULTS_RESOURCE = "remote_config_defaults"

    @JvmField
    val remoteConfig: RemoteConfig = this

    val config: RemoteConfig get() = this

    /** Remote values: none are fetched, so this stays empty unless a test puts one in. */
    @JvmField
    val remoteValues = HashMap<String, String>()

    @Volatile
    private var defaults: Map<String, String>? = null

    @JvmStatic
    fun getString(key: String): String = remoteValues[key] ?: defaults()[key] ?: readRaw(key) ?: ""

    /** Numeric value of the key; a missing or non-numeric value gives 0. */
    @JvmStatic
    fun getLong(key: String): Long = getString(key).trim().toLongOrNull() ?: 0L

    private fun defaults(): Map<String, String> {
        defaults?.let { return it }
        // Before the application exists nothing is cached, so a later call still loads the file.
        if (WallpaperApplication.instance == null) return emptyMap()
        val text = readRaw(DEFAULTS_RESOURCE) ?: ""
        val json = if (text.isBlank()) JSONObject() else JSONObject(text)
        val map = json.keys().asSequence().associateWith { json.optString(it) }
        defaults = map
        return map
    }

    private fun readRaw(name: String): String? {
        val context = WallpaperApplication.instance ?: return null
        val id = context.resources.getIdentifier(name, "raw", context.packageName)
        if (id == 0) return null
        return context.resources.openRawResource(id).bufferedReader().use { it.readText() }
    }
}

/** The remote value of this key. */
fun String.getConfigString(): String = RemoteConfig.getString(this)
