/*
 * Android MessageQueue idle handler that runs a stored action once the thread's message queue has
 * nothing left to process.
 */
package com.valvobex.wallpaper.misc.util;

import android.os.MessageQueue;

import com.android.billingclient.api.y_2;

import functions.Action;

public final class IdleActionHandler implements MessageQueue.IdleHandler {
    public final Action action;

    public IdleActionHandler(Action action) {
        this.action = action;
    }

    @Override
    public final boolean queueIdle() {
        Action action = this.action;
        y_2.r(action, "$action");
        // An exception from the action propagates out of queueIdle.
        action.invoke();
        // Run once, then remove the handler.
        return false;
    }
}
