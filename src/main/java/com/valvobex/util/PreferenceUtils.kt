package com.valvobex.util

import android.content.SharedPreferences

/**
 * The app's SharedPreferences. WallpaperApplication assigns preferences in onCreate before any
 * read. The put/save/setValue calls take the value first and the key second; putBoolean takes the
 * key first. Missing ints and longs read as 0.
 */
object PreferenceUtils {
    /** Key of the single string slot: the theme wallpaper that started the limited-unlock event. */
    private const val KEY_LIMITED_THEME = "pref_theme_limited_key"

    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean = preferences.getBoolean(key, default)

    @JvmStatic
    fun getBool(key: String, default: Boolean): Boolean = getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getInt(key: String): Int = preferences.getInt(key, 0)

    @JvmStatic
    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    @JvmStatic
    fun saveInt(value: Int, key: String) = putInt(value, key)

    @JvmStatic
    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    @JvmStatic
    fun putLong(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun saveLong(value: Long, key: String) = putLong(value, key)

    @JvmStatic
    fun getString(): String? = preferences.getString(KEY_LIMITED_THEME, null)

    @JvmStatic
    fun putString(value: String?) {
        preferences.edit().putString(KEY_LIMITED_THEME, value).apply()
    }

    /** Stores an Int, Long, Boolean, Float or String under key. */
    @JvmStatic
    fun setValue(value: Any?, key: String) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** Whatever is stored under key, or null. */
    @JvmStatic
    fun getValue(key: String): Any? = preferences.all[key]
}
