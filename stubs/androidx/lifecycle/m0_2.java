// Obfuscated name for androidx.lifecycle.MediatorLiveData: l(source, observer) = addSource(source, observer).
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public class m0_2<T> extends o0_2<T> {
    private final Map<LiveData<?>, Observer<?>> sources = new LinkedHashMap<>();

    public <S> void l(LiveData<S> source, Observer<? super S> onChanged) {
        if (sources.containsKey(source)) {
            return;
        }
        sources.put(source, onChanged);
        if (hasActiveObservers()) {
            source.observeForever(onChanged);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onActive() {
        for (Map.Entry<LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((LiveData) entry.getKey()).observeForever((Observer) entry.getValue());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected void onInactive() {
        for (Map.Entry<LiveData<?>, Observer<?>> entry : sources.entrySet()) {
            ((LiveData) entry.getKey()).removeObserver((Observer) entry.getValue());
        }
    }
}
