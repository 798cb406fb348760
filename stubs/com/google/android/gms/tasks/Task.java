/*
 * Stand-in for Google Play services' task, as the remote config stand-in hands it back: already
 * complete, q() successful, m() its result; b(listener) calls the listener with it.
 */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public Task<T> b(OnCompleteListener<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean q() {
        return exception == null;
    }

    public T m() {
        return result;
    }
}
