package com.valvobex.wallpaper.notification

import android.app.NotificationManager
import android.content.Context
import android.text.format.DateUtils
import com.valvobex.wallpaper.data.model.notification.LocalNotificationTask
import com.valvobex.wallpaper.data.source.WallpapersRepository

// Local reminders sent by LocalNotificationAlarmReceiver when a task's daily alarm fires.

/**
 * Daily reward reminder (type 200); skipped when today's daily reward was already claimed.
 */
suspend fun sendDailyRewardNotification(repository: WallpapersRepository, task: LocalNotificationTask, context: Context) {
    if (DateUtils.isToday(repository.getLastDailyCheckInTime())) return
    postTaskNotification(task, context)
}

/**
 * Continuous check-in reminder (type 300); skipped when the user already checked in today.
 */
suspend fun sendCheckInNotification(repository: WallpapersRepository, task: LocalNotificationTask, context: Context) {
    if (DateUtils.isToday(repository.getLastContinuousCheckInTime())) return
    postTaskNotification(task, context)
}

/**
 * Lucky spin reminder (type 400).
 */
suspend fun sendCheckLuckySpinNotification(task: LocalNotificationTask, context: Context) {
    postTaskNotification(task, context)
}

// Posts the task's title and text with its icon and expanded picture; the task type is the
// notification id, so a newer reminder of the same type replaces the older one.
private suspend fun postTaskNotification(task: LocalNotificationTask, context: Context) {
    val icon = task.getBigIconBitmap(context)
    val picture = task.getBigPictureBitmap(context)
    val notification = NotificationHelper.buildNotification(context, task.title, task.text, icon, picture)
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.notify(task.type, notification)
}
