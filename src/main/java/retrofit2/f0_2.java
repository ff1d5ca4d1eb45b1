package retrofit2;

import java.lang.reflect.Method;

import okhttp3.Headers;

public final class f0_2 extends com.android.billingclient.api.y_2 {

    public final int e;
    public final Method f;
    public final int g;

    /**
     * Kind 0 adds a Headers object; any other kind sets requestBuilder.c from the value.
     */
    public f0_2(Method method, int parameterIndex, int kind) {
        super();
        this.e = kind;
        this.f = method;
        this.g = parameterIndex;
    }

    @Override
    public final void f(p0_2 requestBuilder, Object value) {
        Method method = this.f;
        int parameterIndex = this.g;
        switch (e) {
            case 0:
                Headers headers = (Headers) value;
                // A null Headers value throws what t_2.j builds for this method and parameter
                // index.
                if (headers == null) {
                    throw t_2.j(method, parameterIndex, "Headers parameter must not be null.");
                }
                requestBuilder.f.addAll(headers);
                return;
            default:
                if (value == null) {
                    throw t_2.j(method, parameterIndex, "@Url parameter is null.");
                } else {
                    // toString lets any object serve as the URL, and a later call overwrites an
                    // earlier one.
                    requestBuilder.c = value.toString();
                    return;
                }
        }
    }
}
