package retrofit2;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import okhttp3.RequestBody;

public final class b0_2 extends com.android.billingclient.api.y_2 {

    public final int e;
    public final Method f;
    public final int g;
    public final k_2 h;

    /**
     * Kind 0 handles a request body and any other kind handles a header map. Method and
     * parameterIndex go into every error thrown.
     */
    public b0_2(Method method, int parameterIndex, k_2 converter, int kind) {
        super();
        this.e = kind;
        this.f = method;
        this.g = parameterIndex;
        this.h = converter;
    }

    @Override
    public final void f(p0_2 requestBuilder, Object value) {
        k_2 converter = this.h;
        Method method = this.f;
        int parameterIndex = this.g;
        switch (e) {
            case 0:
                // A null body is rejected, not sent empty.
                if (value == null) {
                    throw t_2.j(method, parameterIndex, "Body parameter value must not be null.");
                }
                RequestBody body;
                try {
                    // lets the compiler accept the IOException catch below
                    if (false) {
                        throw (IOException) null;
                    }
                    body = (RequestBody) converter.convert(value);
                } catch (IOException e) {
                    // A converter IOException is rethrown with the offending value in the message.
                    throw t_2.k(method, e, parameterIndex, "Unable to convert " + value + " to RequestBody");
                }
                // Assigning requestBuilder.k replaces any body set earlier.
                requestBuilder.k = body;
                return;
            default:
                Map headers = (Map) value;
                if (headers == null) {
                    throw t_2.j(method, parameterIndex, "Header map was null.");
                } else {
                    // Entries are added in the map's iteration order. A null key or value throws
                    // partway through, and headers added before it stay added.
                    for (Map.Entry entry : (Set<Map.Entry>) headers.entrySet()) {
                        String headerName = (String) entry.getKey();
                        if (headerName == null) {
                            throw t_2.j(method, parameterIndex, "Header map contained null key.");
                        } else {
                            Object headerValue = entry.getValue();
                            if (headerValue != null) {
                                // The null check applies only to the input value; the converted
                                // string is passed on as is.
                                String headerStringValue = (String) converter.convert(headerValue);
                                requestBuilder.a(headerName, headerStringValue);
                            } else {
                                throw t_2.j(method, parameterIndex,
                                        android.support.v4.media.a.l("Header map contained null value for key '", headerName, "'."));
                            }
                        }
                    }
                    return;
                }
        }
    }
}
