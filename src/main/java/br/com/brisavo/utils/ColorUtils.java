package br.com.brisavo.utils;

import android.graphics.Color;

/**
 * Profile colour palette and colour shading helpers.
 */
public class ColorUtils {

    /**
     * The colours a profile can choose on the edit screen, all opaque (alpha FF), so their
     * "#RRGGBB" form is the last six hex digits. Shared: callers clone it before changing it.
     */
    public static final int[] profileColors = {
            0xFFE53935, // red
            0xFFD81B60, // pink
            0xFF8E24AA, // purple
            0xFF5E35B1, // deep purple
            0xFF3949AB, // indigo
            0xFF1E88E5, // blue
            0xFF039BE5, // light blue
            0xFF00ACC1, // cyan
            0xFF00897B, // teal
            0xFF43A047, // green
            0xFF7CB342, // light green
            0xFFFDD835, // yellow
            0xFFFFB300, // amber
            0xFFFB8C00, // orange
            0xFFF4511E, // deep orange
            0xFF6D4C41, // brown
    };

    /**
     * The same colour with its brightness (HSV value) cut to 80%, alpha kept; darkening twice
     * gives 64%.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
