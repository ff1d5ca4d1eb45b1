package com.valvobex.wallpaper.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.f0_2
import androidx.core.app.l0_2
import androidx.core.graphics.drawable.IconCompat
import com.android.billingclient.api.w_2
import com.bumptech.glide.Glide
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R
import com.google.android.exoplayer2.offline.c_2
import com.google.firebase.messaging.FirebaseMessaging
import com.valvobex.util.PreferenceUtils
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.ui.splash.SplashActivity
import compat.ColorCompat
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
        val color = ColorCompat.getColor(context, R.color.default_notification_color)
        // Tapping the notification opens SplashActivity with destination coin_center.
        val intent = Intent(context, SplashActivity::class.java).apply {
            putExtra("destination", "coin_center")
        }
        // Android 12 and later require a mutability flag on PendingIntent. Because request code 0
        // and the same intent are used, every notification shares one PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_IMMUTABLE
        )
        // On Android 8 and later the "local_notification" channel must already exist, or the
        // notification is not shown.
        val builder = l0_2(context, "local_notification").apply {
            c(title)
            f = l0_2.b(content)
            g = pendingIntent
            B.icon = R.drawable.ic_stat_app
            e(smallIcon)
            w = color
            t = true
            u = true
            j = 0
            d(Notification.FLAG_AUTO_CANCEL, true)
        }
        // The expanded picture appears only when a second thumbnail was loaded.
        if (largeIcon != null) {
            // picture style shown when the notification is expanded
            val bigPictureStyle = f0_2()
            val icon = IconCompat(1)
            icon.b = largeIcon
            bigPictureStyle.b = icon
            bigPictureStyle.c = null
            bigPictureStyle.d = true
            builder.f(bigPictureStyle)
        }
        return builder.a()
    }

    suspend fun downloadNotificationImages(
        task: LocalNotificationTask, context: Context,
    ): Pair<Bitmap?, Bitmap?> {
        val smallIconBitmap = Ref.ObjectRef<Bitmap?>()
        val largeIconBitmap = Ref.ObjectRef<Bitmap?>()
        withContext(Dispatchers.IO) {
            // Null thumbnails are skipped. The first becomes the small icon and the second the
            // large one. With none, both are null; with one, only the small icon is set.
            val thumbnails = task.wallpapers.mapNotNull { it.thumbnail }
            if (thumbnails.isNotEmpty()) {
                // submit().get() blocks, which is why this runs on IO. Load failures propagate to
                // the caller.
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
            // The subscription is attempted only while has_subscribe_topic is false. Any exception
            // is swallowed.
            if (!PreferenceUtils.getBoolean("has_subscribe_topic", false)) {
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic("AllUsers")
                        .addOnCompleteListener(c_2())
                } catch (_: Exception) {
                }
            }
        }
    }
}
