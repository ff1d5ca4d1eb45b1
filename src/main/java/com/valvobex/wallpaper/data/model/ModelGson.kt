@file:JvmName("WallpaperJsonDeserializerKt")

package com.valvobex.wallpaper.data.model

import com.google.gson.Gson

/**
 * Plain Gson used by the JSON (de)serializers once they have picked the concrete class. It has no
 * type adapters, so it never calls back into them.
 */
val gson: Gson = Gson()
