/*
 * Supplies a kotlinx.serialization decoder base that is both Decoder and CompositeDecoder. Every
 * element read is forwarded to its plain value read, and structures and inline values reuse this
 * same instance. Subclasses must provide byte, int, long and short reads. String, enum, float,
 * double, boolean and char reads throw SerializationException through unsupportedUntyped unless
 * overridden. The companion holds separate static helpers for EditorInfo extras, dynamic proxies
 * and custom-event logging.
 */
package app.serialization

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.Log
import android.view.inputmethod.EditorInfo
import kotlinx.serialization.SerializationException
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import org.json.JSONObject
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

// Decoder base whose untyped reads are unsupported; also holds shared static helpers.
abstract class AbstractTaggedDecoder : Decoder, CompositeDecoder {
    /**
     * These four are the only reads a subclass must implement; the other value reads below throw
     * by default.
     */
    abstract override fun decodeByte(): Byte

    abstract override fun decodeInt(): Int

    abstract override fun decodeLong(): Long

    abstract override fun decodeShort(): Short

    override fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T {
        // descriptor, index and previousValue are ignored, so elements are read in call order from
        // this decoder.
        return decodeSerializableValue(deserializer)
    }

    override fun decodeString(): String {
        unsupportedUntyped()
        // Reached only if an override of unsupportedUntyped returns, so these reads never return
        // normally unless overridden themselves.
        throw NullPointerException()
    }

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return decodeBoolean()
    }

    override fun decodeNotNullMark(): Boolean {
        // Always true, so the null branch in decodeNullableSerializableElement is never taken
        // unless overridden.
        return true
    }

    override fun <T : Any> decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T?>,
        previousValue: T?
    ): T? {
        // With the defaults, a non-nullable deserializer gives true and false, which is false; a
        // nullable one gives false at once. Either way the value goes to decodeSerializableValue.
        return if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            decodeNull()
            null
        } else decodeSerializableValue(deserializer)
    }

    override fun decodeInlineElement(descriptor: SerialDescriptor, index: Int): Decoder {
        // The element's own descriptor is looked up, but decodeInline returns this, so inline
        // elements use the same reads.
        return decodeInline(descriptor.getElementDescriptor(index))
    }

    // Always throws unless overridden; callers rethrow if it returns.
    open fun unsupportedUntyped() {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // Returning this with an empty endStructure keeps no per-structure state; a subclass that
        // tracks position must do it in its own reads.
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char {
        return decodeChar()
    }

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeNull(): Nothing? {
        // Returns null without consuming anything.
        return null
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String {
        return decodeString()
    }

    fun p() {
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    override fun decodeFloat(): Float {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float {
        return decodeFloat()
    }

    override fun decodeDouble(): Double {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeBoolean(): Boolean {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun decodeChar(): Char {
        unsupportedUntyped()
        throw NullPointerException()
    }

    override fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        // The deserializer receives this decoder and calls back into the reads above for every
        // value it needs.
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
            // extras is created first when absent, so the three puts below never hit a null
            // Bundle. The text is stored as a new SpannableStringBuilder, or null, and head and
            // end are stored without checks.
            if (editorInfo.extras == null) editorInfo.extras = Bundle()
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
            // A null handler gives null. Otherwise clazz must be non-null, or !! throws, and must
            // be an interface, as Proxy.newProxyInstance requires. This class's class loader is
            // used.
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
            // Kotlin string templates turn null into "null": event "open" with type null gives
            // "open_null".
            val eventName = event + "_" + type
            val jsonObject =
                if (data != null) {
                    try {
                        val result = JSONObject()
                        val keys = data.keySet()
                        for (key in keys) {
                            val value = data[key]
                            // Each Bundle value is wrapped with JSONObject.wrap. Any exception
                            // drops the whole payload to null rather than sending a partial
                            // object.
                            result.put(key, JSONObject.wrap(value))
                        }
                        result
                    } catch (ex: Exception) {
                        null
                    }
                } else null

            try {
                // A failed send is caught, so it never reaches the caller; it is logged only when
                // debugEnabled.
                w3.a.c(eventName, jsonObject)
                if (debugEnabled) Log.d("SingularReporter", "Singular custom event sent: $eventName $jsonObject")
            } catch (e: Exception) {
                if (debugEnabled) Log.d("SingularReporter", "Singular send custom event failed: $eventName")
            }
        }

        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()
    }
}
