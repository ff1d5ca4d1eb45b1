package com.valvobex.wallpaper.ui.diy.video

import android.content.Context
import android.net.Uri

/**
 * The file path behind a picked uri: the path of a file uri, otherwise the first projection column
 * (MediaStore's data column) read through the content resolver. "" when it cannot be resolved.
 */
fun Context.getDataColumn(uri: Uri, projection: Array<String>): String {
    if (uri.scheme == "file") {
        return uri.path ?: ""
    }
    return try {
        contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(projection[0])) else null
        } ?: ""
    } catch (e: Exception) {
        ""
    }
}
