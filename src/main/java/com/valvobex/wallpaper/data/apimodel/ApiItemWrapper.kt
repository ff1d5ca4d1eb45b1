package com.valvobex.wallpaper.data.apimodel

/** Reply of the single-resource call. */
data class ApiItemWrapper(val item: ApiItem?)
