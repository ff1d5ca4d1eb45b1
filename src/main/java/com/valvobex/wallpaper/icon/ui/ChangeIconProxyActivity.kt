/*
 * Launches another app's activity named by the "packageName" and "mainActivity" intent extras, and
 * shows a custom-layout toast if that activity can't be started. The proxy finishes itself on
 * every path, so it never stays on screen.
 */
package com.valvobex.wallpaper.icon.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.cool.anime.boy.wallpapers.backgrounds.uhd4k.R

class ChangeIconProxyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        val packageName = intent?.getStringExtra("packageName")
        val className = intent?.getStringExtra("mainActivity")

        // If either extra is missing or empty, the activity finishes at once without launching
        // anything or showing a toast.
        if (packageName.isNullOrEmpty() || className.isNullOrEmpty()) {
            finish()
            return
        }

        try {
            val realIntent = Intent().apply {
                component = ComponentName(packageName, className)
            }
            val resolved = packageManager.resolveActivity(realIntent, 0)
            // The target is started only when it resolves and is marked exported; otherwise the
            // failure toast is shown. Any exception from resolving, starting or inflating is
            // swallowed, and finish still runs.
            if (resolved != null && resolved.activityInfo?.exported == true) {
                // NEW_TASK puts the target in its own task, apart from this proxy, which finishes
                // right after.
                realIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(realIntent)
            } else {
                val toastContent: String = resources.getString(R.string.proxy_failed)
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val layout: View = inflater.inflate(
                    R.layout.custom_toast,
                    null
                )
                layout.findViewById<TextView>(R.id.custom_toast_text).text = toastContent
                with(Toast(this)) {
                    view = layout
                    show()
                }
            }
        } catch (_: Exception) {
        }
        finish()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
