/*
 * Stand-in for BlurImageView (com.jgabrielfreitas.core, not served here): an image view. The app
 * sets no blur on it, so it shows its image unblurred.
 */
package com.jgabrielfreitas.core;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class BlurImageView extends AppCompatImageView {
    public BlurImageView(Context context) {
        super(context);
    }

    public BlurImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
