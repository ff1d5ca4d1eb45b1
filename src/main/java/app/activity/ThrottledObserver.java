package app.activity;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.y_2;

import function.Action;

public final class ThrottledObserver implements Observer {
    public final Action action;
    public long lastEmitTime;
    public final long throttleMillis;

    public ThrottledObserver(Action action) {
        this.action = action;
        this.throttleMillis = 1_000L;
    }

    @Override
    public final void onChanged(Object value) {
        OneShotEvent event = (OneShotEvent) value;
        y_2.r(event, "value");

        long now = System.currentTimeMillis();
        // The throttle check runs before the event is marked handled, so an event dropped within
        // 1000 ms stays unhandled for other observers.
        if (now - lastEmitTime < throttleMillis) {
            return;
        }

        Object content;
        if (event.handled) {
            content = null;
        } else {
            event.handled = true;
            content = event.content;
        }

        if (content == null) {
            return;
        }

        // Only delivered content restarts the throttle window.
        lastEmitTime = now;
        action.invoke(content);
    }
}
