/*
 * Pixel helpers for the views: dp2px scales by the system density and rounds, while
 * getScreenHeight reads the given context's height in pixels.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Pixel conversions for the views.
 */
public final class DisplayUtil {

    /**
     * Converts dp to whole pixels with the system display's density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        // E.g. at density 2.0, 1.3 dp is 2.6 and rounds to 3 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
