/*
 * Builds the local notifications that open the splash screen, and downloads their images.
 * downloadNotificationImages loads up to two bitmaps from a task. Its first bitmap goes into
 * buildNotification's smallIcon parameter and its second into largeIcon. setSubscribeTopic
 * subscribes to the "AllUsers" messaging topic and stores a preference flag so the subscription is
 * not repeated after it succeeds.
 */
package com.valvobex.wallpaper.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import com.android.billingclient.api.w_2
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.firebase.messaging.FirebaseMessaging
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.splash.SplashActivity
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NotificationHelper {

    fun buildNotification(
        context: Context,
        title: String,
        content: String,
        smallIcon: Bitmap?,
        largeIcon: Bitmap?,
    ): Notification {
        val color = ContextCompat.getColor(context, R.color.default_notification_color)
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("destination", "coin_center")
        }
        // Request code 0 with the same intent means every notification shares one PendingIntent;
        // FLAG_IMMUTABLE is required from API 31.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        // On API 26+ the "local_notification" channel must already exist for the notification to
        // be shown.
        val builder = NotificationCompat.Builder(context, "local_notification").apply {
            setContentTitle(title)
            setContentText(content)
            setContentIntent(pendingIntent)
            setSmallIcon(R.drawable.ic_stat_app)
            // The smallIcon argument is shown as the large icon in the collapsed view.
            setLargeIcon(smallIcon)
            setColor(color)
            setColorized(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setAutoCancel(true)
        }
        if (largeIcon != null) {
            // picture style shown when the notification is expanded
            val bigPictureStyle = NotificationCompat.BigPictureStyle()
            bigPictureStyle.bigPicture(largeIcon)
            // The large icon is hidden while expanded.
            bigPictureStyle.bigLargeIcon(null as Bitmap?)
            builder.setStyle(bigPictureStyle)
        }
        return builder.build()
    }

    suspend fun downloadNotificationImages(
        task: LocalNotificationTask, context: Context,
    ): Pair<Bitmap?, Bitmap?> {
        // Ref holders let the IO block assign results that are read after it returns.
        val smallIconBitmap = Ref.ObjectRef<Bitmap?>()
        val largeIconBitmap = Ref.ObjectRef<Bitmap?>()
        withContext(Dispatchers.IO) {
            // Null entries are dropped first, so if bigIcon is null, bigPicture becomes the first
            // image and no second image is loaded.
            val thumbnails = listOfNotNull(task.bigIcon, task.bigPicture)
            if (thumbnails.isNotEmpty()) {
                // A failed Glide load throws out of this function, because nothing here catches
                // it.
                smallIconBitmap.element = Glide.with(context)
                    .asBitmap()
                    .load(thumbnails[0])
                    .submit()
                    .get()
            }
            if (thumbnails.size > 1) {
                largeIconBitmap.element = Glide.with(context)
                    .asBitmap()
                    .load(thumbnails[1])
                    .submit()
                    .get()
            }
        }
        return Pair(smallIconBitmap.element, largeIconBitmap.element)
    }

    fun setSubscribeTopic() {
        w_2.x {
            if (!PreferenceUtils.getBoolean("has_subscribe_topic", false)) {
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic("AllUsers")
                        .addOnCompleteListener { result ->
                            if (result.isSuccessful) PreferenceUtils.putBoolean("has_subscribe_topic", true)
                        }
                } catch (_: Exception) {
                }
            }
        }
    }
}
