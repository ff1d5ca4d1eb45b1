// Stand-in for Google Play services tasks (not served): a task that is already complete.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isCanceled() {
        return false;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public TResult getResult() {
        if (exception != null) {
            // The Play services Task throws RuntimeExecutionException here.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Calls the listener at once on the calling thread, while the Play services Task calls it
     * later on the main thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        if (exception == null) {
            listener.onSuccess(result);
        }
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    public <R> Task<R> continueWith(Continuation<TResult, R> continuation) {
        try {
            return Tasks.forResult(continuation.then(this));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public <R> Task<R> onSuccessTask(SuccessContinuation<TResult, R> continuation) {
        if (exception != null) {
            return Tasks.forException(exception);
        }
        try {
            return continuation.then(result);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
