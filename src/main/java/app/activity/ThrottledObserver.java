/*
 * Works like the one-time observer but drops events that arrive within throttleMillis, 1000 ms, of
 * the last time the action ran.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.y_2;

import function.Action;

public final class ThrottledObserver<T> implements Observer<OneShotEvent<T>> {
    public final Action<T> action;
    public long lastEmitTime;
    public final long throttleMillis;

    public ThrottledObserver(Action<T> action) {
        this.action = action;
        this.throttleMillis = 1_000L;
    }

    @Override
    public final void onChanged(OneShotEvent<T> event) {
        y_2.r(event, "value");

        long now = System.currentTimeMillis();
        // A dropped event stays unhandled, so another observer can still consume it. With events
        // at 0 ms and 600 ms after a run, only the first runs; lastEmitTime starts at 0, so the
        // first event passes.
        if (now - lastEmitTime < throttleMillis) {
            return;
        }

        T content;
        if (event.handled) {
            content = null;
        } else {
            event.handled = true;
            content = event.content;
        }

        if (content == null) {
            return;
        }

        // Updated only when the action actually runs, so handled or null events don't restart the
        // window.
        lastEmitTime = now;
        action.invoke(content);
    }
}
