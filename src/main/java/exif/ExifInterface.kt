package exif

import java.nio.ByteOrder

/**
 * A file's EXIF tags, read through android.media.ExifInterface. Tags come back as [Attribute]s;
 * the platform hands values over as text, so the byte order plays no part in reading them.
 */
class ExifInterface(path: String) {
    private val exif = android.media.ExifInterface(path)

    val byteOrder: ByteOrder = ByteOrder.nativeOrder()

    fun getAttribute(tag: String): Attribute? = exif.getAttribute(tag)?.let { Attribute(it) }

    class Attribute(val text: String) {
        /** Throws NumberFormatException when the tag holds no whole number. */
        fun getIntValue(@Suppress("UNUSED_PARAMETER") byteOrder: ByteOrder): Int = text.trim().toInt()
    }
}
