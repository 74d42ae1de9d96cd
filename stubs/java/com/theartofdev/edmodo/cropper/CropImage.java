/*
 * Stand-in for Android-Image-Cropper's CropImage (com.theartofdev.edmodo.cropper, not served
 * here), handing on to the served cropper that succeeded it (com.canhub.cropper): both entry points
 * open canhub's CropImageActivity for a result (request code 203). startPickImageActivity opens it
 * without an image, so it first lets the user pick one from the camera or the gallery.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.net.Uri;

import com.canhub.cropper.CropImageContract;
import com.canhub.cropper.CropImageContractOptions;
import com.canhub.cropper.CropImageOptions;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private CropImage() {
    }

    public static void startPickImageActivity(Activity activity) {
        new ActivityBuilder(null).start(activity);
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.cropMenuCropButtonTitle = title;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            options.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public void start(Activity activity) {
            CropImageContractOptions contractOptions = new CropImageContractOptions(source, options);
            activity.startActivityForResult(new CropImageContract().createIntent(activity, contractOptions), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
