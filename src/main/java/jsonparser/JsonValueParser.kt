package jsonparser

import com.airbnb.lottie.parser.moshi.JsonReader

/** Reads one value from Lottie's JSON reader, scaling dimensions by scale. */
interface JsonValueParser {
    @Throws(java.io.IOException::class)
    fun parse(reader: JsonReader, scale: Float): Any?
}
