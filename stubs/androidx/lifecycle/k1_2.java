// Obfuscated name for the observer behind androidx.lifecycle.Transformations.map: sets the mediator's value to mapper(x).
package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

public final class k1_2<X, Y> implements Observer<X> {
    private final m0_2<Y> mediator;
    private final Function1<X, Y> mapper;

    public k1_2(m0_2<Y> mediator, Function1<X, Y> mapper) {
        this.mediator = mediator;
        this.mapper = mapper;
    }

    @Override
    public void onChanged(X value) {
        mediator.setValue(mapper.invoke(value));
    }
}
