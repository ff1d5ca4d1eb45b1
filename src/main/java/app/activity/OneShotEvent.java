package app.activity;

/**
 * Carries content meant for one consumer; observers set handled when they take it.
 */
public final class OneShotEvent {
    public final Object content;
    public boolean handled;

    public OneShotEvent(Object content) {
        this.content = content;
    }
}
