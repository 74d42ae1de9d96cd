/*
 * Stand-in for Toasty (es.dmoral.toasty, not served here): error and success toasts. The message
 * is shown as a plain Android Toast; the coloured background and icon of the real library are not
 * drawn.
 */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

public final class Toasty {
    private Toasty() {
    }

    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
