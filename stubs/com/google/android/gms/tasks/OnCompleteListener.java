/*
 * Stand-in for Google Play services' task listener.
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void a(Task<T> task);
}
