/*
 * Stand-in for Play Core's FakeReviewManager (the Play Core library is an app-store service client
 * that is not served here): a review manager that shows no review UI. A request gives a ReviewInfo
 * and launching a flow with it completes, both at once.
 */
package com.google.android.play.core.review.testing;

import android.app.Activity;
import android.content.Context;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.Task;

public class FakeReviewManager implements ReviewManager {
    public FakeReviewManager(Context context) {
    }

    @Override
    public Task<ReviewInfo> requestReviewFlow() {
        return Task.forResult(new ReviewInfo());
    }

    @Override
    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        if (reviewInfo == null) throw new IllegalArgumentException("launchReviewFlow needs the ReviewInfo from requestReviewFlow");
        return Task.forResult(null);
    }
}
