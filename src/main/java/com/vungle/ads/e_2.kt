/*
 * Maps integer codes to AnalyticsClient.LogLevel entries by comparing each code with the entries'
 * level values.
 */
package com.vungle.ads

object e_2 {
    // Unknown values fall back to the error level
    fun fromValue(value: Int): AnalyticsClient.LogLevel {
        // Branches are tried in order, so the first entry whose level matches wins, and only the
        // DEBUG, ERROR and OFF levels are matched.
        return when (value) {
            AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_DEBUG.level -> AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_DEBUG
            AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_ERROR.level -> AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_ERROR
            AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_OFF.level -> AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_OFF
            else -> AnalyticsClient.LogLevel.ERROR_LOG_LEVEL_ERROR
        }
    }
}
