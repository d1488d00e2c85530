/*
 * Checks PINIndicatorView on its own, inflated from the example layout. It expects four dash
 * images, with empty dashes tinted a lightened theme colour and filled dashes tinted the theme
 * colour itself. A listener must be told each four-digit PIN, and deleting and clearing must turn
 * dashes back to the empty drawable.
 */
package com.talrovex.module.privatebox.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.talrovex.module.privatebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ThemeColor;

@RunWith(RobolectricTestRunner.class)
public class PINIndicatorViewTest {

    @Test
    public void fillsDashesReportsTheFourDigitPinAndEmptiesThemAgain() {
        PINIndicatorView indicator = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.example_activity, null).findViewById(R.id.pin_indicator);
        List<String> pins = new ArrayList<>();
        indicator.setOnPINFinishedListener(pins::add);
        assertEquals(4, indicator.getChildCount());
        // Halfway means (c + 255) / 2 per channel: 0x3F is 63 giving 159, 0x51 is 81 giving 168,
        // and 0xB5 is 181 giving 218.
        Drawable empty = dash(indicator, 0);
        // The theme colour 0x3F51B5 with each channel halfway to 255.
        assertEquals(new PorterDuffColorFilter(Color.rgb(159, 168, 218), PorterDuff.Mode.MULTIPLY),
                empty.getColorFilter());

        // The fourth digit completes 0419 and reports it; the fifth, 5, arrives when the PIN is
        // already full.
        for (int digit : new int[]{0, 4, 1, 9, 5}) {
            indicator.addDigit(digit);
        }
        assertEquals(Arrays.asList("0419"), pins);
        Drawable filled = dash(indicator, 0);
        assertNotSame(empty, filled);
        assertEquals(new PorterDuffColorFilter(ThemeColor.getColor(), PorterDuff.Mode.MULTIPLY),
                filled.getColorFilter());
        // All filled dashes share one drawable instance, as do the empty ones, so identity checks
        // are enough.
        for (int i = 1; i < 4; i++) {
            assertSame(filled, dash(indicator, i));
        }

        indicator.deleteDigit();
        assertSame(filled, dash(indicator, 2));
        assertSame(empty, dash(indicator, 3));
        // The ignored fifth digit was not kept: the 9 is what the delete dropped.
        indicator.addDigit(7);
        // Delete and then 7 turn 0419 into 0417, which is reported as a second PIN.
        assertEquals(Arrays.asList("0419", "0417"), pins);

        indicator.clearPin();
        for (int i = 0; i < 4; i++) {
            assertSame(empty, dash(indicator, i));
        }
    }

    private static Drawable dash(PINIndicatorView indicator, int index) {
        return ((ImageView) indicator.getChildAt(index)).getDrawable();
    }
}
