package prefs

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Small values kept as one serialized file per key in the app's "saved_objects" directory.
 */
object PrefsStore {
    private const val DIR_NAME = "saved_objects"

    @JvmStatic
    fun put(context: Context, key: String, value: Serializable) {
        val file = File(context.getDir(DIR_NAME, Context.MODE_PRIVATE), key)
        ObjectOutputStream(file.outputStream()).use { it.writeObject(value) }
    }

    /** The stored value if it is a type, else null (also when nothing is stored or unreadable). */
    @JvmStatic
    fun get(context: Context, type: Class<*>, key: String): Any? {
        val file = File(context.getDir(DIR_NAME, Context.MODE_PRIVATE), key)
        if (!file.isFile) return null
        val value = try {
            file.inputStream().use { input -> ObjectInputStream(input).use { it.readObject() } }
        } catch (e: Exception) {
            null
        }
        return if (type.isInstance(value)) value else null
    }
}
