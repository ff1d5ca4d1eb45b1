package retrofit2;

import java.lang.reflect.Array;
import java.util.Iterator;

/**
 * Applies the delegate once per element of a collection value. Kind 0 takes an Iterable; any other
 * kind takes an array.
 */
public final class a0_2 extends com.android.billingclient.api.y_2 {

    public final int e;
    public final com.android.billingclient.api.y_2 f;

    public a0_2(com.android.billingclient.api.y_2 delegate, int kind) {
        super();
        this.e = kind;
        this.f = delegate;
    }

    @Override
    public final void f(p0_2 requestBuilder, Object value) {
        com.android.billingclient.api.y_2 handler = f;
        switch (e) {
            case 0:
                Iterable iterable = (Iterable) value;
                // A null value adds nothing and does not throw.
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object item = iterator.next();
                        handler.f(requestBuilder, item);
                    }
                }
                return;
            default:
                if (value != null) {
                    // Array.getLength and Array.get also accept primitive arrays, boxing each
                    // element before it reaches the delegate.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        Object item2 = Array.get(value, i);
                        handler.f(requestBuilder, item2);
                    }
                }
                return;
        }
    }
}
