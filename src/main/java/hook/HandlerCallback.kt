package hook

import android.os.Handler
import android.os.Message
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Callback set on ActivityThread's main handler before Android O. Before O, the main thread waits
 * for every pending SharedPreferences apply() when a service or activity stops or sleeps, which can
 * end in an ANR; those waits are dropped here. Returning false lets the handler go on as usual.
 */
class HandlerCallback : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what in WAITING_MESSAGES) {
            try {
                val field = Class.forName("android.app.QueuedWork").getDeclaredField("sPendingWorkFinishers")
                field.isAccessible = true
                (field.get(null) as? ConcurrentLinkedQueue<*>)?.clear()
            } catch (ignore: Throwable) {
            }
        }
        return false
    }

    private companion object {
        // SERVICE_ARGS, STOP_SERVICE, PAUSE_ACTIVITY, PAUSE_ACTIVITY_FINISHING, STOP_ACTIVITY_SHOW,
        // STOP_ACTIVITY_HIDE, SLEEPING
        val WAITING_MESSAGES = setOf(115, 116, 101, 102, 103, 104, 137)
    }
}
