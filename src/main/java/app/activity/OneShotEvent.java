/*
 * Holds content plus a handled flag that observers set on first delivery.
 */
package app.activity;

public final class OneShotEvent<T> {
    public final T content;
    public boolean handled;

    public OneShotEvent(T content) {
        this.content = content;
    }
}
