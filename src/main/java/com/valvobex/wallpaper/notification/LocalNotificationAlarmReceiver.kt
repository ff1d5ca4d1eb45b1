/*
 * Handles scheduled local-notification alarms. It first checks w_2.f(context); when that is false,
 * it cancels every alarm and empties the scheduler's task list so nothing fires again. Otherwise
 * it looks up the task by the intent's type and launches the matching send function in the scope
 * from y_2.d(). It also creates the shared repository in y_2.a_4 if no earlier call has stored
 * one.
 */
package com.valvobex.wallpaper.notification

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.android.billingclient.api.w_2
import com.android.billingclient.api.y_2
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.source.DefaultWallpapersRepository
import com.valvobex.wallpaper.data.source.local.WallpapersLocalDataSource
import com.valvobex.wallpaper.data.source.remote.WallpapersRemoteDataSource
import kotlinx.coroutines.launch

class LocalNotificationAlarmReceiver : BroadcastReceiver() {

    companion object {
        const val DEFAULT_TASK_TYPE = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Clearing tasks together with cancelling the alarms keeps a later broadcast from finding
        // a stale task.
        if (!w_2.f(context)) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            LocalNotificationScheduler.cancelAlarms(alarmManager)
            LocalNotificationScheduler.tasks.clear()
            return
        }
        // An intent without the extra uses type 0; if no scheduled task has that type, the
        // broadcast is ignored.
        val type = intent.getIntExtra("type", DEFAULT_TASK_TYPE)
        val task = LocalNotificationScheduler.tasks.find { it.type == type } ?: return
        when (task.type) {
            200 -> {
                val application = context.applicationContext as WallpaperApplication
                // The repository is built once and stored back, so later broadcasts reuse the same
                // instance.
                val repo = y_2.a_4 ?: run {
                    val applicationContext = application.applicationContext
                    DefaultWallpapersRepository(
                        WallpapersLocalDataSource(applicationContext),
                        WallpapersRemoteDataSource(applicationContext),
                    ).also { y_2.a_4 = it }
                }
                // onReceive returns before the launched coroutine finishes its work.
                y_2.d().launch {
                    sendDailyRewardNotification(repo, task, context)
                }
            }
            // Same lazy repository setup as the daily reward case, followed by the check-in
            // notification.
            300 -> {
                val application = context.applicationContext as WallpaperApplication
                val repo = y_2.a_4 ?: run {
                    val applicationContext = application.applicationContext
                    DefaultWallpapersRepository(
                        WallpapersLocalDataSource(applicationContext),
                        WallpapersRemoteDataSource(applicationContext),
                    ).also { y_2.a_4 = it }
                }
                y_2.d().launch {
                    sendCheckInNotification(repo, task, context)
                }
            }
            // This case needs no repository, only the task and context.
            400 -> {
                y_2.d().launch {
                    sendCheckLuckySpinNotification(task, context)
                }
            }
        }
    }
}
