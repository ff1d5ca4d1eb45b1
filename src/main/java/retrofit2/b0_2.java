/*
 * Parameter handler bound to a service method and a parameter index, which it uses so that error
 * messages point at that parameter. Kind 0 converts the argument into the request body. Any other
 * kind treats the argument as a map of header names to values, converts each value with the
 * converter, and adds it as a header.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class b0_2 extends ParameterHandler<Object> {

    public final int e;
    public final Method f;
    public final int g;
    public final Converter h;

    public b0_2(Method method, int parameterIndex, Converter converter, int kind) {
        super();
        this.e = kind;
        this.f = method;
        this.g = parameterIndex;
        this.h = converter;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) throws IOException {
        Converter converter = this.h;
        Method method = this.f;
        int parameterIndex = this.g;
        switch (e) {
            case 0:
                // A null body is rejected before the converter runs, with an error naming the
                // method and the parameter index.
                if (value == null) {
                    throw Utils.parameterError(method, parameterIndex, "Body parameter value must not be null.");
                }
                RequestBody body;
                try {
                    // lets the compiler accept the IOException catch below
                    if (false) {
                        throw (IOException) null;
                    }
                    body = (RequestBody) converter.convert(value);
                } catch (IOException e) {
                    // An IOException from the converter is wrapped with the value's text and kept
                    // as the cause.
                    throw Utils.parameterError(method, e, parameterIndex, "Unable to convert " + value + " to RequestBody");
                }
                // setBody replaces any body set earlier.
                requestBuilder.setBody(body);
                return;
            default:
                Map headers = (Map) value;
                // For header maps, a null map, a null key or a null value each fails the whole
                // call, and headers from entries iterated earlier have already been added by then.
                if (headers == null) {
                    throw Utils.parameterError(method, parameterIndex, "Header map was null.");
                } else {
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        String headerName = (String) entry.getKey();
                        if (headerName == null) {
                            throw Utils.parameterError(method, parameterIndex, "Header map contained null key.");
                        } else {
                            Object headerValue = entry.getValue();
                            if (headerValue != null) {
                                // Unlike the body branch, this branch does not wrap an IOException
                                // from the conversion; it reaches the caller unchanged.
                                String headerStringValue = (String) converter.convert(headerValue);
                                requestBuilder.addHeader(headerName, headerStringValue);
                            } else {
                                throw Utils.parameterError(method, parameterIndex,
                                        "Header map contained null value for key '" + headerName + "'.");
                            }
                        }
                    }
                    return;
                }
        }
    }
}
