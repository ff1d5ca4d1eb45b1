package app.serialization

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.q_2
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.g_2
import kotlinx.serialization.internal.d1_2
import org.json.JSONObject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import y6.c_2

// Decoder base whose untyped reads are unsupported; also holds shared static helpers.
abstract class AbstractTaggedDecoder : c_2, y6.a {
    abstract override fun G(): Byte

    abstract override fun j(): Int

    abstract override fun m(): Long

    abstract override fun s(): Short

    /**
     * Descriptor, index and previousValue are ignored; the value is always decoded anew.
     */
    override fun <T> A(
        descriptor: g_2,
        index: Int,
        deserializer: kotlinx.serialization.b_2<T>,
        previousValue: T?
    ): T {
        return z(deserializer)
    }

    override fun B(): String {
        unsupportedUntyped()
        throw NullPointerException()
    }

    /**
     * Indexed reads drop descriptor and index and call the matching untyped read, so subclasses
     * supply values by overriding the untyped reads alone.
     */
    override fun C(descriptor: g_2, index: Int): Boolean {
        return x()
    }

    override fun D(): Boolean {
        return true
    }

    override fun <T : Any> E(
        descriptor: g_2,
        index: Int,
        deserializer: kotlinx.serialization.c_2<T?>,
        previousValue: T?
    ): T? {
        // D() returns true here, so the null branch is reached only when a subclass overrides D().
        return if (!deserializer.descriptor.b() && !D()) {
            l()
            null
        } else z(deserializer)
    }

    /**
     * q() returns this here, so the result is this same decoder for any element.
     */
    override fun F(descriptor: d1_2, index: Int): c_2 {
        return q(descriptor.g(index))
    }

    // Always throws unless overridden; callers rethrow if it returns.
    open fun unsupportedUntyped() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    /**
     * Nested structures reuse this decoder, and c() ends them without any work.
     */
    override fun b(descriptor: g_2): y6.a {
        return this
    }

    override fun c(descriptor: g_2) {
    }

    override fun e(descriptor: d1_2, index: Int): Char {
        return y()
    }

    override fun f(enumDescriptor: g_2): Int {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun g(descriptor: g_2, index: Int): Long {
        return m()
    }

    override fun h(descriptor: d1_2, index: Int): Byte {
        return G()
    }

    override fun k(descriptor: g_2, index: Int): Int {
        return j()
    }

    override fun l() {
    }

    override fun n(descriptor: g_2, index: Int): String {
        return B()
    }

    override fun p() {
    }

    override fun q(descriptor: g_2): c_2 {
        return this
    }

    override fun r(descriptor: d1_2, index: Int): Double {
        return v()
    }

    override fun t(): Float {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun u(descriptor: g_2, index: Int): Float {
        return t()
    }

    override fun v(): Double {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun w(descriptor: d1_2, index: Int): Short {
        return s()
    }

    override fun x(): Boolean {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun y(): Char {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun <T> z(deserializer: kotlinx.serialization.b_2<T>): T {
        return deserializer.deserialize(this)
    }

    companion object {
        @JvmField
        var debugEnabled = false

        @JvmStatic
        fun setSurroundingText(
            editorInfo: EditorInfo,
            text: CharSequence?,
            head: Int,
            end: Int
        ) {
            // Extras can be null on an EditorInfo, so a Bundle is created before the three puts.
            if (editorInfo.extras == null) editorInfo.extras = Bundle()
            // The text is copied into a SpannableStringBuilder and null is stored as null; head
            // and end are stored unchecked.
            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                if (text != null) SpannableStringBuilder(text) else null
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD",
                head
            )
            editorInfo.extras.putInt(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END",
                end
            )
        }

        @JvmStatic
        fun createProxy(clazz: Class<*>?, handler: InvocationHandler?): Any? {
            // A null handler returns null without touching clazz; otherwise clazz must be a
            // non-null interface or proxy creation throws. The proxy uses this class's class
            // loader.
            return if (handler != null) clazz!!.cast(
                Proxy.newProxyInstance(
                    AbstractTaggedDecoder::class.java.classLoader,
                    arrayOf(clazz),
                    handler
                )
            ) else null
        }

        @JvmField
        val EASING_NAMES = arrayOf("standard", "accelerate", "decelerate", "linear")

        @JvmStatic
        fun logCustomEvent(data: Bundle?, event: String?, type: String?) {
            val eventName = android.support.v4.media.a.C(event, "_", type)
            val jsonObject =
                if (data != null) {
                    // Any failure while converting the Bundle sends the event with a null payload
                    // instead of dropping it.
                    try {
                        val result = JSONObject()
                        val keys = data.keySet()
                        for (key in keys) {
                            val value = data[key]
                            result.put(key, JSONObject.wrap(value))
                        }
                        result
                    } catch (ex: Exception) {
                        null
                    }
                } else null

            // Send failures are swallowed; both outcomes are logged only when debugEnabled is
            // true.
            try {
                w3.a.c(eventName, jsonObject)
                if (debugEnabled) Log.d("SingularReporter", "Singular custom event sent: $eventName $jsonObject")
            } catch (e: Exception) {
                if (debugEnabled) Log.d("SingularReporter", "Singular send custom event failed: $eventName")
            }
        }

        /**
         * One shared zero-length array, so callers needing an empty result need not allocate one.
         */
        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()

        @JvmField
        val defaultPool = q_2(0)
    }
}
