package com.valvobex.wallpaper.data.model

/**
 * Outcome of a data call: the value, or the exception that stopped it.
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
