/*
 * Stand-in for Play Core's OnCompleteListener (the Play Core library is an app-store service
 * client that is not served here): called once a Task completes.
 */
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
