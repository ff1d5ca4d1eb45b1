package com.valvobex.wallpaper.data.apimodel

/** Reply body of the upload call; the app only checks that the call succeeds. */
class ApiUploadResult
