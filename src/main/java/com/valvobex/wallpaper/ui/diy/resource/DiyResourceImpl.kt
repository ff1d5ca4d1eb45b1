/*
 * Keeps the DIY wallpaper list as JSON in diy_resources.json, inside the folder
 * DiyFileHelper.getDiyDir("diy") resolves. Reads and writes run on Dispatchers.IO through one
 * lazily built Gson with custom DiyWallpaper adapters. delete reads the list, removes entries and
 * writes it back, so all three methods rely on the same file path. Failures are printed and become
 * an empty list or a skipped write instead of being thrown.
 */
package com.valvobex.wallpaper.ui.diy.resource

import com.google.gson.GsonBuilder
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonDeserializer
import com.valvobex.wallpaper.data.model.DiyWallpaperJsonSerializer
import com.valvobex.wallpaper.data.model.diy.DiyConfig
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.model.diy.generateDiyConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DiyResourceImpl() {

    /**
     * The serializer matches only DiyWallpaper itself, while the hierarchy deserializer also
     * covers its subclasses.
     */
    private val gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(
                DiyWallpaper::class.java,
                DiyWallpaperJsonSerializer()
            )
            .registerTypeHierarchyAdapter(
                DiyWallpaper::class.java,
                DiyWallpaperJsonDeserializer()
            )
            .create()
    }

    suspend fun getCacheDiyList(): List<DiyWallpaper> = withContext(Dispatchers.IO) {
        try {
            val file = File(DiyFileHelper.getDiyDir("diy"), "diy_resources.json")
            if (file.exists()) {
                val jsonString = file.readText()
                if (jsonString.isNotEmpty()) {
                    val diyConfig = gson.fromJson(jsonString, DiyConfig::class.java)
                    // A missing file, blank text, null config, or null or empty resources all give
                    // an empty list, as does any exception.
                    if (diyConfig?.resources.isNullOrEmpty()) {
                        emptyList()
                    } else {
                        diyConfig.resources ?: emptyList()
                    }
                } else {
                    emptyList()
                }
            } else {
                emptyList()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    suspend fun saveDiyWallpaperListToCache(cacheResourceList: List<DiyWallpaper>) {
        withContext(Dispatchers.IO) {
            try {
                val file = File(DiyFileHelper.getDiyDir("diy"), "diy_resources.json")
                val jsonString = gson.toJson(generateDiyConfig(cacheResourceList))
                file.writeText(jsonString)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every cached entry is in deleteList, so the saved list ends up empty and the count is
     * returned, e.g. 3 cached entries give 3.
     */
    suspend fun delete(): Int {
        val cacheResourceList = getCacheDiyList().toMutableList()
        val deleteList = cacheResourceList.toList()
        for (diyWallpaper in deleteList) {
            cacheResourceList.removeAll { it == diyWallpaper }
        }
        saveDiyWallpaperListToCache(cacheResourceList)
        return deleteList.size
    }

}
