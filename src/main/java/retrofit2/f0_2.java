package retrofit2;

import java.lang.reflect.Method;

import okhttp3.Headers;

public final class f0_2 extends ParameterHandler<Object> {

    public final int e;
    public final Method f;
    public final int g;

    /**
     * Kind 0 adds a Headers object; any other kind sets the relative URL from the value.
     */
    public f0_2(Method method, int parameterIndex, int kind) {
        super();
        this.e = kind;
        this.f = method;
        this.g = parameterIndex;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) {
        Method method = this.f;
        int parameterIndex = this.g;
        switch (e) {
            case 0:
                okhttp3.Headers headers = (okhttp3.Headers) value;
                // A null Headers value throws what Utils.parameterError builds for this method
                // and parameter index.
                if (headers == null) {
                    throw Utils.parameterError(method, parameterIndex, "Headers parameter must not be null.");
                }
                requestBuilder.addHeaders(headers);
                return;
            default:
                if (value == null) {
                    throw Utils.parameterError(method, parameterIndex, "@Url parameter is null.");
                } else {
                    // setRelativeUrl takes any object's toString as the URL, and a later call
                    // overwrites an earlier one.
                    requestBuilder.setRelativeUrl(value);
                    return;
                }
        }
    }
}
