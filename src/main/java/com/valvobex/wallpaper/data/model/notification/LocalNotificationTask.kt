/*
 * Holds one local notification's type, texts, optional image sources and a daily "HH:mm:ss" time.
 * triggerTime parses that time and then computes an epoch-millisecond trigger moment through the
 * companion helpers. The two bitmap loaders fetch images through Glide on the IO dispatcher. They
 * fall back to bundled drawables when no source is set and return null when loading fails.
 */
package com.valvobex.wallpaper.data.model.notification

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import kotlin.random.Random

data class LocalNotificationTask(
    val type: Int,
    val title: String,
    val text: String,
    val bigIcon: String? = null,
    val bigPicture: String? = null,
    val time: String
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and a copy
     * starts with no cached time.
     */
    private var _triggerTime: Long? = null

    // Computed once from [time] and cached afterwards.
    fun triggerTime(): Long {
        val result = _triggerTime
        val triggerTime = if (result != null) {
            result
        } else {
            computeTriggerTime(time)
        }
        _triggerTime = triggerTime
        return triggerTime
    }

    /**
     * Glide's submit().get() blocks until the image is ready, which is why the work runs on the IO
     * dispatcher. A null or blank bigIcon loads the bundled large-icon drawable, and every load
     * skips the memory cache while allowing the disk cache.
     */
    suspend fun getBigIconBitmap(context: Context): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val img = bigIcon
                if (img.isNullOrBlank()) {
                    Glide.with(context).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(R.drawable.local_notification_large_icon)
                        .submit().get()
                } else {
                    Glide.with(context).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(img).submit().get()
                }
            } catch (e: Exception) {
                // Any load or decode exception yields null, so callers must handle a missing
                // bitmap.
                null
            }
        }
    }

    /**
     * Follows the same flow as getBigIconBitmap, but for bigPicture, with the bundled big-picture
     * drawable as the fallback.
     */
    suspend fun getBigPictureBitmap(context: Context): Bitmap? {
        return withContext(Dispatchers.IO) {
            try {
                val img = bigPicture
                if (img.isNullOrBlank()) {
                    Glide.with(context).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(R.drawable.local_notification_big_picture)
                        .submit().get()
                } else {
                    Glide.with(context).asBitmap().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .load(img).submit().get()
                }
            } catch (e: Exception) {
                null
            }
        }
    }

    companion object {
        private const val TIME_SEPARATOR = ':'

        const val TYPE_DAILY_REWARD = 200
        const val TYPE_CHECK_IN = 300
        const val TYPE_LUCK_SPIN = 400

        const val DESTINATION = "destination"
        const val COIN_CENTER = "coin_center"

        private fun computeTriggerTime(time: String): Long {
            val times = parseTime(time)
            return computeTriggerTime(times.first, times.second, times.third)
        }

        // Expects "HH:mm:ss"; on any parse failure falls back to a random hour between 8 and 18.
        private fun parseTime(time: String): Triple<Int, Int, Int> {
            return try {
                // For example, "07:30:00" gives (7, 30, 0), while "7:30" throws on times[2] and
                // takes the fallback. The parts are not range-checked.
                val times = time.split(TIME_SEPARATOR)
                Triple(times[0].toInt(), times[1].toInt(), times[2].toInt())
            } catch (e: Exception) {
                // Because triggerTime caches its result, the random hour is drawn once per
                // instance.
                Triple(Random.nextInt(11) + 8, 0, 0)
            }
        }

        /**
         * Keeps today's date and the current millisecond field, replacing only the hour, minute
         * and second.
         */
        private fun computeTriggerTime(hourOfDay: Int, minute: Int, second: Int): Long {
            val calendar = Calendar.getInstance()
            val now = calendar.timeInMillis
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            val triggerTime = calendar.timeInMillis
            // A time equal to or before now moves one day ahead. At 20:00, "08:00:00" becomes
            // today at 08:00 plus 86,400,000 ms, which is tomorrow at 08:00.
            return if (triggerTime <= now) {
                triggerTime + 1000 * 60 * 60 * 24
            } else {
                triggerTime
            }
        }
    }
}
