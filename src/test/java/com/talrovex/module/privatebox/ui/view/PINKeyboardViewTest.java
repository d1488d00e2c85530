/*
 * Checks PINKeyboardView laid out at 300 by 400 px. It tests the keys in reading order and the
 * values their clicks report. It also checks that the pressed circle is drawn on a digit key and
 * on the delete key only between touch down and touch up.
 */
package com.talrovex.module.privatebox.ui.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TableRow;
import android.widget.TextView;

import com.talrovex.module.privatebox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.CircleImageKey;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PINKeyboardViewTest {

    /**
     * Opaque colour the test expects where a pressed key's circle is drawn.
     */
    private static final int CIRCLE_COLOR = 0xFFE0E0E0;

    @Test
    public void laysOutTheKeysReportsClicksAndCirclesAPressedKey() {
        PINKeyboardView keyboard = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.example_activity, null).findViewById(R.id.pin_keyboard);
        // An exact measure and layout give the keys real sizes, which the bitmaps in
        // pixelInsideTheCircle need.
        keyboard.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY));
        keyboard.layout(0, 0, 300, 400);
        List<View> keys = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        // Rows first, then columns, so keys and labels follow the keypad in reading order: index 0
        // is the 1 and index 11 is delete.
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            TableRow row = (TableRow) keyboard.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                View key = row.getChildAt(c);
                keys.add(key);
                labels.add(key instanceof CircleImageKey ? "delete" : ((TextView) key).getText().toString());
            }
        }
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"), labels);

        List<Integer> pressed = new ArrayList<>();
        keyboard.setOnKeyboardClickListener(pressed::add);
        // Indexes 4, 10 and 11 are the keys 5, 0 and delete, which report 5, 0 and -1.
        for (int index : new int[]{4, 10, 11}) {
            keys.get(index).performClick();
        }
        assertEquals(Arrays.asList(5, 0, -1), pressed);

        for (View key : new View[]{keys.get(4), keys.get(11)}) {
            assertEquals(0, pixelInsideTheCircle(key));
            // A touch down turns the sampled pixel to the circle colour, and the up event returns
            // it to transparent 0.
            key.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
            assertEquals(CIRCLE_COLOR, pixelInsideTheCircle(key));
            key.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 50, 50, 0));
            assertEquals(0, pixelInsideTheCircle(key));
        }
    }

    /** A pixel near the top of the key's circle, clear of its digit or icon. */
    private static int pixelInsideTheCircle(View key) {
        Bitmap bitmap = Bitmap.createBitmap(key.getWidth(), key.getHeight(), Bitmap.Config.ARGB_8888);
        key.draw(new Canvas(bitmap));
        // The point lies 40 px above the centre, so it is inside the circle only while the
        // circle's radius, half the key's shorter side, exceeds 40 px.
        return bitmap.getPixel(key.getWidth() / 2, key.getHeight() / 2 - 40);
    }
}
