package config

import com.valvobex.wallpaper.BuildConfig

/** Build switches read at run time. */
object BuildFlags {
    @JvmField
    val debug: Boolean = BuildConfig.DEBUG
}
