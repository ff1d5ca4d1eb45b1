package animation

import android.content.Context
import com.google.gson.Gson
import com.valvobex.animwallpaper.AnimWallpaperConfig

/**
 * The anim live wallpaper's settings: [config] is what the set-as flow chose, [save] stores it
 * for the service, and [load] reads it back. A running engine re-reads it when it becomes visible.
 */
object AnimWallpaperSettings {
    private const val PREFS = "anim_wallpaper_settings"
    private const val KEY = "anim_wallpaper"

    @JvmField
    var config: AnimWallpaperConfig? = null

    @JvmStatic
    fun save(context: Context) {
        val current = config ?: return
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(KEY, Gson().toJson(current)).apply()
    }

    @JvmStatic
    fun load(context: Context): AnimWallpaperConfig? {
        val json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null) ?: return config
        return try {
            Gson().fromJson(json, AnimWallpaperConfig::class.java)
        } catch (e: Exception) {
            config
        }
    }
}
