package com.valvobex.view;

/**
 * Wraps an r6.a so it can be posted wherever a Runnable is accepted.
 */
public final class ActionRunnable implements Runnable {
    // Both kinds run the action the same way.
    public final int kind;
    public final r6.a action;

    public ActionRunnable(r6.a action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
