/*
 * Drives the example screen through its views. It clicks keypad keys by row and column, then
 * checks the finished PIN text and that the indicator was emptied. Finally it calls the wheel's
 * listener directly and checks the month text.
 */
package com.talrovex.module.privatebox.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovex.module.privatebox.R;
import com.talrovex.module.privatebox.ui.view.PINIndicatorView;
import com.talrovex.module.privatebox.ui.view.timepickerview.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Test
    public void keypadTypesThePinAndTheWheelPicksAMonth() {
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        ViewGroup keyboard = activity.findViewById(R.id.pin_keyboard);
        TextView result = activity.findViewById(R.id.result);
        PINIndicatorView indicator = activity.findViewById(R.id.pin_indicator);
        // The fourth dash's drawable before any press is the empty one, kept to compare with
        // later.
        Drawable empty = ((ImageView) indicator.getChildAt(3)).getDrawable();
        // Rows of the keypad: 1 2 3 / 4 5 6 / 7 8 9 / blank 0 delete.
        int[][] presses = {{0, 0}, {0, 1}, {0, 2}, {3, 2}, {1, 0}, {1, 1}};
        // Presses 1, 2, 3, delete, 4, 5: the delete drops the 3, leaving 1 and 2, and then 4 and 5
        // complete the four-digit PIN 1245.
        for (int[] press : presses) {
            ((ViewGroup) keyboard.getChildAt(press[0])).getChildAt(press[1]).performClick();
        }
        assertEquals("PIN 1245", result.getText().toString());
        // The finished PIN was cleared from the indicator.
        assertSame(empty, ((ImageView) indicator.getChildAt(3)).getDrawable());

        WheelView wheel = activity.findViewById(R.id.month_wheel);
        // Index 2 maps to the adapter's third item, "03".
        wheel.onItemSelectedListener.onItemSelected(2);
        assertEquals("Month 03", result.getText().toString());
    }
}
