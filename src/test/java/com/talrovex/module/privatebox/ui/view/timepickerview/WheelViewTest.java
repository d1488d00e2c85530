/*
 * Exercises WheelView under Robolectric with native drawing. It checks what the drum draws in its
 * selected paint and how tall it measures. It checks snaps after drags, taps and flings on cyclic
 * and bounded wheels, and that the handler holds back a selection until the last step is drawn.
 * Touches go straight to onTouchEvent, and awaitSelection alternates looper time, a draw and a
 * real sleep so that FlingTask and the handler both advance.
 */
package com.talrovex.module.privatebox.ui.view.timepickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.MeasureSpec;

import com.talrovex.module.privatebox.R;
import com.talrovex.module.privatebox.example.ExampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.WheelAdapter;
import unnamed.WheelHandler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelViewTest {

    /**
     * Every index the wheel's listener receives, in order.
     */
    private final List<Integer> selections = new ArrayList<>();

    @Test
    public void drawsTheDrumWithTheMiddleRowSelected() {
        WheelView wheel = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.example_activity, null).findViewById(R.id.month_wheel);
        wheel.setAdapterWithMonths(new ExampleActivity.MonthAdapter(), true);
        wheel.setLabel("Month");
        // The label and the middle row are both drawn in the selected paint. With a rowHeight of
        // 50, the expected height would be 20 × 50 / π, about 318 px, give or take 1.5 px.
        assertEquals(Arrays.asList("Month", "Jul"), drawSelected(wheel));
        // Ten rows of arc bent into a half circle: its diameter.
        assertEquals(10 * wheel.rowHeight * 2 / Math.PI, wheel.getMeasuredHeight(), 1.5);
        assertEquals(6, wheel.getCurrentItem());
        // The selected paint carries the same value that ThemeColor returns.
        assertEquals(0xFF3F51B5, wheel.selectedPaint.getColor());

        wheel.setCurrentItem(0);
        assertEquals(Arrays.asList("Month", "Jan"), drawSelected(wheel));
        assertEquals(0, wheel.getCurrentItem());

        // A fixed text size makes setTextSize ignore the requested 30.
        wheel.isTextSizeFixed = true;
        wheel.setTextSize(30);
        assertEquals(16, wheel.textSize);

        // Still cyclic, now with no items: the rows are drawn empty.
        wheel.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return 0;
            }

            @Override
            public Object getItem(int index) {
                throw new IndexOutOfBoundsException();
            }

            @Override
            public int indexOf(Object item) {
                return -1;
            }
        });
        assertEquals(Arrays.asList("Month", ""), drawSelected(wheel));
    }

    @Test
    public void dragSnapsToARowAndWrapsOnACyclicWheel() throws Exception {
        WheelView wheel = monthWheel(true);
        // 8.4 rows in one move, held 150 ms so the release is slow: the extra 0.4 row is dropped
        // and the offset settles within 1 px of 8 rows.
        drag(wheel, 8.4f, 1, 150);
        awaitSelection(wheel);
        assertEquals(8 * wheel.rowHeight, wheel.scrollOffset, 1);
        // Row 6 + 8 wraps to 2.
        assertEquals(Arrays.asList(2), selections);
        assertEquals(2, wheel.getCurrentItem());

        // Once the wheel is idle its executor's thread ends, so a discarded wheel leaves none.
        Thread worker = wheel.executor.submit(Thread::currentThread).get();
        worker.join(5000);
        assertFalse(worker.isAlive());
    }

    @Test
    public void nonCyclicWheelStopsAtItsLastItem() throws InterruptedException {
        WheelView wheel = monthWheel(false);
        // 15 rows in 200 small moves would reach row 21, but a non-cyclic wheel stops at its last
        // index, 11.
        drag(wheel, 15, 200, 150);
        awaitSelection(wheel);
        assertEquals(Arrays.asList(11), selections);
    }

    @Test
    public void tapBringsTheTappedRowToTheMiddleAndAFlingSnaps() throws InterruptedException {
        WheelView wheel = monthWheel(true);
        // Slot 7 lies seven rows along the arc, two below the middle slot.
        float y = (float) (wheel.radius - wheel.radius * Math.cos(7 * wheel.rowHeight / wheel.radius));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, y, 0));
        awaitSelection(wheel);
        assertEquals(Arrays.asList(8), selections);

        // Released at once far from its start: as a tap it would move toward the touched row.
        drag(wheel, 3.4f, 3, 0);
        awaitSelection(wheel);
        assertEquals(Arrays.asList(8, 11), selections);
    }

    @Test
    public void selectionIsReportedOnlyOnceTheLastStepIsDrawn() {
        WheelView wheel = monthWheel(true);
        // Three rows and one pixel past item 6, so only a draw makes the current item 9.
        wheel.scrollOffset = (int) (3 * wheel.rowHeight) + 1;
        wheel.handler.sendEmptyMessage(WheelHandler.REDRAW);
        wheel.handler.sendEmptyMessage(WheelHandler.REPORT_SELECTED);
        // idle() runs only messages already due, so the report re-posted 10 ms ahead waits and
        // nothing is told yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), selections);
        // Drawing applies the offset, so the report due 10 ms later now tells 9.
        drawSelected(wheel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertEquals(Arrays.asList(9), selections);
    }

    private WheelView monthWheel(boolean cyclic) {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setCyclic(cyclic);
        wheel.setAdapter(new ExampleActivity.MonthAdapter());
        wheel.setOnItemSelectedListener(selections::add);
        // One measure, layout and draw before any touch, as a shown view would have.
        drawSelected(wheel);
        return wheel;
    }

    /** Moves the finger up by the given rows in equal steps 10 ms apart, then holds it and lets go. */
    private static void drag(WheelView wheel, float rows, int steps, long holdMillis)
            throws InterruptedException {
        // The wheel is 2r tall, so y = r starts the finger at its vertical middle.
        float y = wheel.radius;
        long time = 1000;
        wheel.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 0; i < steps; i++) {
            time += 10;
            y -= rows * wheel.rowHeight / steps;
            wheel.onTouchEvent(MotionEvent.obtain(1000, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        Thread.sleep(holdMillis);
        // A held release comes 1 s after the last move, too slow for a fling; an immediate one
        // comes 10 ms after it.
        time += holdMillis > 0 ? 1000 : 10;
        wheel.onTouchEvent(MotionEvent.obtain(1000, time, MotionEvent.ACTION_UP, 10, y, 0));
    }

    /** Runs the main looper and draws the wheel, as frames would, until the listener is told. */
    private void awaitSelection(WheelView wheel) throws InterruptedException {
        int told = selections.size();
        // At most 500 rounds of 10 ms looper time each; the 5 ms real sleep lets the executor
        // thread run FlingTask steps between draws.
        for (int i = 0; i < 500 && selections.size() == told; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            drawSelected(wheel);
            Thread.sleep(5);
        }
        assertTrue("no selection reported", selections.size() > told);
    }

    /** Measures the wheel 300 px wide, draws it, and returns the texts drawn in the selected paint. */
    private static List<String> drawSelected(WheelView wheel) {
        wheel.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        Bitmap bitmap = Bitmap.createBitmap(300, wheel.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Only this drawText overload is recorded; text drawn through any other overload goes
        // unnoticed.
        wheel.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                if (paint == wheel.selectedPaint) {
                    texts.add(text);
                }
                super.drawText(text, x, y, paint);
            }
        });
        return texts;
    }
}
