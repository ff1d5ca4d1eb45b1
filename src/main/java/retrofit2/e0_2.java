package retrofit2;

import java.util.Objects;

public final class e0_2 extends com.android.billingclient.api.y_2 {

    public final String e;
    public final k_2 f;

    public e0_2(String name) {
        super();
        a converter = a.a_4;
        Objects.requireNonNull(name, "name == null");
        this.e = name;
        this.f = converter;
    }

    /**
     * A null input or a null converted value adds no header and throws nothing.
     */
    @Override
    public final void f(p0_2 requestBuilder, Object value) {
        if (value == null) {
            return;
        }
        String headerValue = (String) f.convert(value);
        if (headerValue == null) {
            return;
        }
        requestBuilder.a(e, headerValue);
    }
}
