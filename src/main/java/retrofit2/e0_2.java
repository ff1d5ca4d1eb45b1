/*
 * Parameter handler that adds one header; its name is fixed at construction and its value is the
 * argument's text from the built-in toString converter.
 */
package retrofit2;

import java.io.IOException;
import java.util.Objects;

public final class e0_2 extends ParameterHandler<Object> {

    public final String e;
    public final Converter<Object, String> f;

    public e0_2(String name) {
        super();
        BuiltInConverters.ToStringConverter converter = BuiltInConverters.ToStringConverter.INSTANCE;
        Objects.requireNonNull(name, "name == null");
        this.e = name;
        this.f = converter;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) throws IOException {
        // A null argument or a null converted value adds no header instead of failing.
        if (value == null) {
            return;
        }
        String headerValue = (String) f.convert(value);
        if (headerValue == null) {
            return;
        }
        requestBuilder.addHeader(e, headerValue);
    }
}
