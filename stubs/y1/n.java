// Obfuscated name for Lottie's JsonUtils (package-private in com.airbnb.lottie.parser, so restated here): d = valueFromObject.
package y1;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class n {
    private n() {
    }

    /** A number, or the first number of an array. */
    public static float d(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();
            case BEGIN_ARRAY:
                reader.beginArray();
                float value = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return value;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }
    }
}
