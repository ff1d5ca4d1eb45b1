// Obfuscated name for Lottie's ValueParser<V> (package-private in com.airbnb.lottie.parser, so restated here): b = parse.
package y1;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface e0_2 {
    Object b(JsonReader reader, float scale) throws IOException;
}
