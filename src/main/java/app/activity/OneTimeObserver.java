/*
 * Observes OneShotEvent values and runs the action with the content only on the event's first
 * delivery to any such observer; handled events and null content do nothing.
 */
package app.activity;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.y_2;

import function.Action;

public final class OneTimeObserver<T> implements Observer<OneShotEvent<T>> {
    public final Action<T> action;

    public OneTimeObserver(Action<T> function1) {
        this.action = function1;
    }

    @Override
    public final void onChanged(OneShotEvent<T> event) {
        y_2.r(event, "value");
        T obj2;
        // The event is marked handled before invoke, so it stays consumed even if the action
        // throws.
        if (event.handled) {
            obj2 = null;
        } else {
            event.handled = true;
            obj2 = event.content;
        }
        if (obj2 != null) {
            this.action.invoke(obj2);
        }
    }
}
