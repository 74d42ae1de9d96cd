/*
 * Stand-in for ViewPagerTransforms' TabletTransformer (com.ToxicBakery, not served here; its
 * served versions implement the old support-library ViewPager): pages turn about the vertical axis
 * like the faces of a tablet, up to 30 degrees at one page away, shrunk so the turned edge stays
 * inside the page.
 */
package com.ToxicBakery.viewpager.transforms;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TabletTransformer implements ViewPager.PageTransformer {
    private static final Matrix MATRIX = new Matrix();
    private static final Camera CAMERA = new Camera();
    private static final float[] POINT = new float[2];

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth(), height = page.getHeight();
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setPivotX(width * 0.5f);
        page.setPivotY(height * 0.5f);
        page.setRotationY(rotation);
        float scale = Math.abs(position) <= 1 ? offsetScale(rotation, width, height) : 1f;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
    }

    /** How much a page turned by degrees must shrink so its projected width stays the page width. */
    private static float offsetScale(float degrees, float width, float height) {
        if (width == 0) return 1f;
        MATRIX.reset();
        CAMERA.save();
        CAMERA.rotateY(Math.abs(degrees));
        CAMERA.getMatrix(MATRIX);
        CAMERA.restore();
        MATRIX.preTranslate(-width * 0.5f, -height * 0.5f);
        MATRIX.postTranslate(width * 0.5f, height * 0.5f);
        POINT[0] = width;
        POINT[1] = height;
        MATRIX.mapPoints(POINT);
        return width / Math.max(POINT[0], width);
    }
}
