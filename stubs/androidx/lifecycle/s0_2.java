// Obfuscated name for androidx.lifecycle.Transformations: g(source, mapper) = map(source, mapper).
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class s0_2 {
    private s0_2() {
    }

    public static <X, Y> m0_2<Y> g(LiveData<X> source, Function1<X, Y> mapper) {
        m0_2<Y> result = new m0_2<>();
        result.l(source, new k1_2<>(result, mapper));
        return result;
    }
}
