// Stand-in for Firebase Messaging (not served): the continuation step of a broadcast task, passing its result on.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

public final class FcmBroadcastProcessor {
    private FcmBroadcastProcessor() {
    }

    public static Object c(Task<?> task) {
        return task.getResult();
    }
}
