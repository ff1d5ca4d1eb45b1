/*
 * Parameter handler that writes one named value, turned into text by the built-in toString
 * converter. Kind 0 writes it as a form field, and any other kind writes it as a query parameter.
 * The encoded flag is passed on, so the request builder knows whether the value is already
 * percent-encoded.
 */
package retrofit2;

import java.io.IOException;
import java.util.Objects;

import okhttp3.FormBody;

public final class c0_2 extends ParameterHandler<Object> {

    public final int e;
    public final String f;
    public final Converter<Object, String> g;
    public final boolean h;

    public c0_2(String name, boolean encoded, int kind) {
        super();
        BuiltInConverters.ToStringConverter valueConverter = BuiltInConverters.ToStringConverter.INSTANCE;
        this.e = kind;
        switch (kind) {
            case 1:
                // Both constructor branches require a non-null name and store the same fields;
                // only the stored kind differs, and apply treats every kind except 0 as a query
                // parameter.
                Objects.requireNonNull(name, "name == null");
                this.f = name;
                this.g = valueConverter;
                this.h = encoded;
                return;
            default:
                Objects.requireNonNull(name, "name == null");
                this.f = name;
                this.g = valueConverter;
                this.h = encoded;
                return;
        }
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) throws IOException {
        boolean encoded = this.h;
        String name = this.f;
        Converter<Object, String> valueConverter = this.g;
        switch (e) {
            case 0:
                // A null argument, or a null result from the converter, is skipped, so the field
                // is left out of the form entirely.
                if (value != null) {
                    String fieldValue = (String) valueConverter.convert(value);
                    if (fieldValue != null) {
                        // Kind 0 writes a form field. With encoded set, it is added as encoded so
                        // the value is not percent-encoded a second time.
                        if (encoded) {
                            requestBuilder.addFormField(name, fieldValue, true);
                            return;
                        } else {
                            requestBuilder.addFormField(name, fieldValue, false);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                // Queries follow the same null rule: a null value adds no parameter at all, not an
                // empty one.
                if (value != null) {
                    String fieldValue2 = (String) valueConverter.convert(value);
                    if (fieldValue2 != null) {
                        // Any other kind passes name, value and the encoded flag to
                        // addQueryParam.
                        requestBuilder.addQueryParam(name, fieldValue2, encoded);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
