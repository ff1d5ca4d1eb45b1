package com.valvobex.wallpaper.notification

import android.app.AlarmManager
import android.app.PendingIntent
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask

/**
 * The local reminders now scheduled (set by MainFragment from the repository's tasks) and the
 * alarms set for them, so they can be cancelled when the tasks change or notifications are off.
 */
object LocalNotificationScheduler {
    val tasks = ArrayList<LocalNotificationTask>()
    val pendingIntents = ArrayList<PendingIntent>()

    /** Cancels every alarm set so far and forgets them. */
    fun cleanPendingIntents(alarmManager: AlarmManager) {
        pendingIntents.forEach { alarmManager.cancel(it) }
        pendingIntents.clear()
    }

    /** Used when notifications are turned off: no reminder alarm stays set. */
    fun cancelAlarms(alarmManager: AlarmManager) {
        cleanPendingIntents(alarmManager)
    }
}
