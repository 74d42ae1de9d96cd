/*
 * Stand-in for loading-button-android's CircularProgressButton (br.com.simplepass, not served
 * here): a button that, while loading, hides its text and draws a spinning arc; when loading is
 * done it draws a filled circle in the given colour with the given image in it. stopAnimation
 * stops the spinner and revertAnimation gives the button back its text.
 */
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private enum State { IDLE, PROGRESS, STOPPED, DONE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private State state = State.IDLE;
    private CharSequence savedText;
    private int doneColor;
    private Bitmap doneImage;

    public CircularProgressButton(Context context) {
        super(context);
    }

    /**
     * The library's own attributes, such as spinning_bar_color, are not read in this stub; the arc
     * takes the text colour.
     */
    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startAnimation() {
        if (state == State.IDLE) savedText = getText();
        setText("");
        state = State.PROGRESS;
        invalidate();
    }

    public void stopAnimation() {
        if (state == State.PROGRESS) state = State.STOPPED;
        invalidate();
    }

    public void revertAnimation() {
        if (state != State.IDLE) setText(savedText);
        state = State.IDLE;
        doneImage = null;
        invalidate();
    }

    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == State.IDLE) savedText = getText();
        setText("");
        state = State.DONE;
        doneColor = fillColor;
        doneImage = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        if (state == State.PROGRESS) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 6f);
            paint.setColor(getCurrentTextColor());
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), start, 270f, false, paint);
            postInvalidateOnAnimation();
        } else if (state == State.DONE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawCircle(cx, cy, r, paint);
            if (doneImage != null) {
                float s = r * 0.6f;
                canvas.drawBitmap(doneImage, null, new RectF(cx - s, cy - s, cx + s, cy + s), null);
            }
        }
    }
}
