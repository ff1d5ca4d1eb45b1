package com.valvobex.view;

/**
 * Wraps a Function0 so it can be posted wherever a Runnable is accepted.
 */
public final class ActionRunnable implements Runnable {
    // Both kinds run the action the same way.
    public final int kind;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> action;

    public ActionRunnable(kotlin.jvm.functions.Function0<kotlin.Unit> action, int kind) {
        super();
        this.kind = kind;
        this.action = action;
    }

    @Override
    public void run() {
        this.action.invoke();
    }
}
