// Obfuscated name for androidx.lifecycle.LiveData: a thin subclass; d() = getValue().
package androidx.lifecycle;

public abstract class i0_2<T> extends LiveData<T> {
    public i0_2() {
        super();
    }

    public i0_2(T value) {
        super(value);
    }

    public T d() {
        return getValue();
    }
}
