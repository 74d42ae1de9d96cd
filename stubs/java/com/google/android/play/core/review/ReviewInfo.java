/*
 * Stand-in for Play Core's ReviewInfo (the Play Core library is an app-store service client that
 * is not served here): what requestReviewFlow hands out to launch a review flow with.
 */
package com.google.android.play.core.review;

public class ReviewInfo {
}
