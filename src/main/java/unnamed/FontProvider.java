/*
 * Hands every caller the same light sans-serif typeface, created once when the class loads.
 */
package unnamed;

import android.graphics.Typeface;

/**
 * Font of the PIN keypad's digits.
 */
public final class FontProvider {

    private static final Typeface TYPEFACE = Typeface.create("sans-serif-light", Typeface.NORMAL);

    public static Typeface getTypeface() {
        return TYPEFACE;
    }
}
