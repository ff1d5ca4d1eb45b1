package jsonparser

import android.graphics.PointF
import com.airbnb.lottie.parser.moshi.JsonReader

/**
 * Reads a point written as [x, y], {"x": .., "y": ..} or two bare numbers, scaling both values.
 */
object PointReader {
    @JvmStatic
    fun read(reader: JsonReader, scale: Float): PointF {
        return when (val token = reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.hasNext()) reader.skipValue()
                reader.endArray()
                PointF(x * scale, y * scale)
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                var x = 0f
                var y = 0f
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "x" -> x = reader.nextDouble().toFloat()
                        "y" -> y = reader.nextDouble().toFloat()
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                PointF(x * scale, y * scale)
            }
            JsonReader.Token.NUMBER -> {
                val x = reader.nextDouble().toFloat()
                val y = reader.nextDouble().toFloat()
                while (reader.hasNext()) reader.skipValue()
                PointF(x * scale, y * scale)
            }
            else -> throw IllegalArgumentException("Unknown point starts with $token")
        }
    }
}
