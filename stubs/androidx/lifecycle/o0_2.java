// Obfuscated name for androidx.lifecycle.MutableLiveData: a LiveData (i0_2) with public setters; j(v) = setValue(v).
package androidx.lifecycle;

public class o0_2<T> extends i0_2<T> {
    public o0_2() {
        super();
    }

    public o0_2(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }

    public void j(T value) {
        setValue(value);
    }
}
