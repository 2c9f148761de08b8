// Stand-in for Google Play services' Task: a task that completes at once with its result.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return true;
    }

    public TResult getResult() {
        return result;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Runs before returning; Play services delivers it on the main thread.
        listener.onComplete(this);
        return this;
    }
}
