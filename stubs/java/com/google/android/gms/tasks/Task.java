// Stand-in for the Google Play services Task, which the Firebase stand-in (com.google.firebase.messaging)
// returns. Written from the app's callers: a task that has already succeeded with its result.
package com.google.android.gms.tasks;

public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /**
     * Calls the listener with the result at once.
     */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        // Calls the listener at once, unlike Play services, which posts it to the main thread.
        listener.onSuccess(result);
        return this;
    }
}
