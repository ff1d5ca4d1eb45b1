package com.valvobex.wallpaper.data.apimodel

/** Envelope of every wallpaper API reply: data, or null and an error message. */
data class ApiResult<T>(val data: T? = null, val errorMsg: String? = null)
