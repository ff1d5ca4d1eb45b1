package retrofit2;

import java.util.Objects;

import okhttp3.FormBody;

public final class c0_2 extends com.android.billingclient.api.y_2 {

    public final int e;
    public final String f;
    public final k_2 g;
    public final boolean h;

    /**
     * Both kinds store the same fields; kind only changes how f adds the value. A null name throws
     * NullPointerException with "name == null".
     */
    public c0_2(String name, boolean encoded, int kind) {
        super();
        a valueConverter = a.a_4;
        this.e = kind;
        switch (kind) {
            case 1:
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
    public final void f(p0_2 requestBuilder, Object value) {
        boolean encoded = this.h;
        String name = this.f;
        k_2 valueConverter = this.g;
        switch (e) {
            case 0:
                // A null value, or one the converter maps to null, is skipped without error.
                if (value != null) {
                    String fieldValue = (String) valueConverter.convert(value);
                    if (fieldValue != null) {
                        // Kind 0 writes a form field. With encoded set, addEncoded is used so the
                        // value is not percent-encoded a second time.
                        FormBody.Builder bodyBuilder = requestBuilder.j;
                        if (encoded) {
                            bodyBuilder.addEncoded(name, fieldValue);
                            return;
                        } else {
                            bodyBuilder.add(name, fieldValue);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                if (value != null) {
                    String fieldValue2 = (String) valueConverter.convert(value);
                    if (fieldValue2 != null) {
                        // Any other kind passes name, value and the encoded flag to
                        // requestBuilder.b.
                        requestBuilder.b(name, fieldValue2, encoded);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
