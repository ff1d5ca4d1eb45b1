/*
 * Parameter handler that spreads a multi-valued argument over a delegate handler, applying the
 * delegate once per element in order. Kind 0 treats the value as an Iterable. Any other kind reads
 * it as an array through reflection, so primitive arrays work as well.
 */
package retrofit2;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Iterator;

public final class a0_2 extends ParameterHandler<Object> {

    public final int e;
    public final ParameterHandler<Object> f;

    public a0_2(ParameterHandler<Object> delegate, int kind) {
        super();
        this.e = kind;
        this.f = delegate;
    }

    @Override
    public final void apply(RequestBuilder requestBuilder, Object value) throws IOException {
        ParameterHandler<Object> handler = f;
        switch (e) {
            case 0:
                Iterable iterable = (Iterable) value;
                // A null argument adds nothing instead of failing, and an empty collection
                // likewise adds nothing.
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        handler.apply(requestBuilder, item);
                    }
                }
                return;
            default:
                if (value != null) {
                    // Array.getLength throws IllegalArgumentException if the value is not an
                    // array.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        Object item2 = Array.get(value, i);
                        handler.apply(requestBuilder, item2);
                    }
                }
                return;
        }
    }
}
