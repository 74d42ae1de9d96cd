/*
 * Stand-in for Play Core's ReviewManager (the Play Core library is an app-store service client
 * that is not served here): asks for an in-app review flow, then launches it.
 */
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
