/*
 * Stand-in for Google Play services' OnCompleteListener (not reachable here).
 */
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
