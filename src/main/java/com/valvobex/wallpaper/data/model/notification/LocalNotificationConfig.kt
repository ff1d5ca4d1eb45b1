/*
 * Groups the local notification tasks under one config version string.
 */
package com.valvobex.wallpaper.data.model.notification

data class LocalNotificationConfig(
    val version: String,
    val tasks: List<LocalNotificationTask>
)
