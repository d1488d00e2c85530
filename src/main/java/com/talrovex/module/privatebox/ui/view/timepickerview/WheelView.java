/*
 * Draws a scrollable picker wheel: adapter items are laid on the face of a virtual cylinder, and
 * the row between two divider lines is the selected one. Rows above and below it are squashed,
 * faded and shifted as they turn away. Dragging changes scrollOffset, a pixel distance from the
 * anchor row baseIndex, and onDraw turns that into a display index and eleven visible slots. When
 * a touch ends, startFling schedules a FlingTask with a snap distance, either to the nearest row
 * or to a tapped row. measureItems runs from setAdapter and onMeasure and derives the row height
 * and circle geometry that onDraw and onTouchEvent rely on.
 */
package com.talrovex.module.privatebox.ui.view.timepickerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.DisplayUtil;
import unnamed.FlingTask;
import unnamed.LogUtil;
import unnamed.OnItemSelectedListener;
import unnamed.ViewAttrs;
import unnamed.WheelAdapter;
import unnamed.WheelGestureListener;
import unnamed.WheelHandler;

public class WheelView extends View {
    /**
     * TAP keeps the snapOffset that onTouchEvent computed from the touch position; FLING and DRAG
     * make startFling replace it with the distance to the nearest row.
     */
    public static final class ScrollType {
        public static final int TAP = 1;
        public static final int FLING = 2;
        public static final int DRAG = 3;

        protected ScrollType() {
        }
    }

    public OnItemSelectedListener onItemSelectedListener;
    public ScheduledExecutorService executor;
    public ScheduledFuture<?> scheduledFuture;
    public Handler handler;
    private GestureDetector gestureDetector;
    /**
     * Pixels scrolled away from baseIndex; positive values move toward later items, and a finger
     * moving up increases it.
     */
    public int scrollOffset;
    public float rowHeight;
    public boolean isCyclic;
    /**
     * Item anchored at scroll offset 0; -1 means unset, which measureItems replaces with a
     * default.
     */
    public int baseIndex;
    int widthMeasureSpec;
    WheelAdapter adapter;
    int radius;
    int diameter;
    int measuredWidth;
    int maxTextWidth;
    int maxTextHeight;
    int arcLength;
    float topLine;
    float bottomLine;
    float labelY;
    /**
     * Adapter index shown in the middle slot, recomputed by onDraw from baseIndex and
     * scrollOffset.
     */
    int displayIndex;
    int scrollOffsetItems;
    int visibleItems;

    /**
     * Distance in pixels handed to the next FlingTask, set either from a tap position or from the
     * row remainder.
     */
    private int snapOffset;

    private float lastTouchY;
    long touchDownTime;

    private int gravity;

    private int selectedTextX;
    private int normalTextX;

    Context context;

    Paint normalPaint;
    Paint selectedPaint;
    Paint dividerPaint;

    private String label;
    private float textOffset;
    int normalTextColor;
    int selectedTextColor;
    int dividerColor;
    int textSize;
    /**
     * Changes only in onDraw, when an item is drawn wholly between the dividers.
     */
    private int currentItem;

    private boolean useMonthNames; //月份是否转换成 Jan, Feb, Mar ...

    boolean isTextSizeFixed;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Single thread, so snap tasks run one at a time; startFling cancels the previous one
        // first. The thread ends after a second idle, so a discarded view leaves no thread behind.
        ScheduledThreadPoolExecutor pool = new ScheduledThreadPoolExecutor(1);
        pool.setKeepAliveTime(1, TimeUnit.SECONDS);
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
        visibleItems = 11;
        snapOffset = 0;
        lastTouchY = 0f;
        touchDownTime = 0;
        gravity = Gravity.CENTER;
        selectedTextX = 0;
        normalTextX = 0;
        // Scales with screen height: 19 pixels on a 1920-pixel-tall screen, 9.5 on a 960-pixel
        // one.
        textOffset = DisplayUtil.getScreenHeight(context) * 19.0f / 1920.0f;
        normalTextColor = getResources().getColor(2131099864);
        selectedTextColor = getResources().getColor(2131099862);
        dividerColor = getResources().getColor(2131099863);
        textSize = getResources().getDimensionPixelSize(2131165493);
        isTextSizeFixed = getResources().getBoolean(2131034125);

        // XML attributes override the resource defaults read above; index 1 is gravity, 3 and 2
        // the normal and selected colors, 0 the divider color, 4 the text size.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, ViewAttrs.Styleable.wheelview, 0, 0);
            gravity = a.getInt(1, Gravity.CENTER);
            normalTextColor = a.getColor(3, normalTextColor);
            selectedTextColor = a.getColor(2, selectedTextColor);
            dividerColor = a.getColor(0, dividerColor);
            textSize = a.getDimensionPixelOffset(4, textSize);
            a.recycle();
        }
        this.context = context;

        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelGestureListener(this));
        // 阻止长按事件
        gestureDetector.setIsLongpressEnabled(false);

        isCyclic = true;
        scrollOffset = 0;
        baseIndex = -1;

        normalPaint = new Paint();
        normalPaint.setColor(normalTextColor);
        normalPaint.setAntiAlias(true);
        normalPaint.setTypeface(Typeface.MONOSPACE);
        normalPaint.setTextSize(textSize);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedTextColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setTypeface(Typeface.MONOSPACE);
        // The selected row is drawn 1.3 times larger than the others.
        selectedPaint.setTextSize(textSize * 1.3f);

        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
        dividerPaint.setAntiAlias(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

    }

    /**
     * Derives row height and circle geometry from the widest item and a fixed sample height;
     * without an adapter it does nothing, and all sizes keep their earlier values.
     */
    private void measureItems() {

        if (adapter == null) return;
        Rect bounds = new Rect();

        for (int i = 0; i < adapter.getItemsCount(); i++) {
            String s = getItemText(adapter.getItem(i));

            selectedPaint.getTextBounds(s, 0, s.length(), bounds);

            int textWidth = bounds.width();
            if (textWidth > maxTextWidth) {
                maxTextWidth = textWidth;
            }

            // Height comes from a fixed two-character sample rather than from the item, so all
            // items share one row height whatever their text.
            selectedPaint.getTextBounds("星期", 0, 2, bounds);
            int textHeight = bounds.height();
            if (textHeight > maxTextHeight) {
                maxTextHeight = textHeight;
            }
        }

        rowHeight = maxTextHeight * 1.4f;

        // radius
        arcLength = (int) (rowHeight * (visibleItems - 1));
        // The arc spans ten rows (visibleItems - 1) and is treated as half a circle, so the
        // diameter is arc * 2 / pi: with text 50 pixels tall, rowHeight is 70, the arc 700, the
        // diameter 445 and the radius 222.
        diameter = (int) (arcLength * 2 / Math.PI);
        radius = (int) (arcLength / Math.PI);
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // divider
        topLine = (diameter - rowHeight) / 2.0f;
        // The dividers sit one row apart, centered vertically: with diameter 445 and rowHeight 70
        // they fall at 187.5 and 257.5.
        bottomLine = (diameter + rowHeight) / 2.0f;
        labelY = (diameter + maxTextHeight) / 2.0f - textOffset;
        // An unset baseIndex defaults to the middle item on a cyclic wheel, for example 6 of 12
        // items, and to the first item otherwise.
        baseIndex = (baseIndex == -1) ? ((isCyclic) ? (adapter.getItemsCount() + 1) / 2 : 0) : baseIndex;
        displayIndex = baseIndex;
    }

    /**
     * Cancels any running snap and schedules a new FlingTask every 10 milliseconds with no initial
     * delay.
     */
    public final void startFling(int type) {
        cancelFling();
        if (type == ScrollType.FLING || type == ScrollType.DRAG) {
            // Takes the positive remainder of scrollOffset within a row, then the shorter way to a
            // row edge: with rowHeight 70, an offset of 100 leaves 30 and snaps by -30, while -100
            // leaves 40 and snaps by +30.
            snapOffset = (int) (((scrollOffset % rowHeight) + rowHeight) % rowHeight);
            if (snapOffset > 0.5 * rowHeight) {
                snapOffset = (int) (rowHeight - snapOffset);
            } else {
                snapOffset = -snapOffset;
            }
        }
        scheduledFuture = executor.scheduleWithFixedDelay(new FlingTask(this, snapOffset), 0, 10, TimeUnit.MILLISECONDS);
    }

    /**
     * cancel(true) may interrupt a task that is running; the field is cleared so the next call
     * starts fresh.
     */
    public final void cancelFling() {
        if (scheduledFuture != null && !scheduledFuture.isCancelled()) {
            scheduledFuture.cancel(true);
            scheduledFuture = null;
        }
    }

    public final void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
    }

    /**
     * Sizes are multiplied by screen density; values of zero or less are ignored, and so is any
     * value when the resources fix the size.
     */
    public final void setTextSize(float size) {
        if (size <= 0 || isTextSizeFixed) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        this.textSize = (int) (size * density);
        normalPaint.setTextSize(this.textSize);
        selectedPaint.setTextSize(this.textSize);
    }

    /**
     * Re-anchors the wheel at the given index with no scroll; currentItem itself updates only when
     * the next onDraw finds that item between the dividers.
     */
    public final void setCurrentItem(int currentItem) {
        baseIndex = currentItem;
        scrollOffset = 0;
        invalidate();
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        measureItems();
        invalidate();
    }

    public final void setAdapterWithMonths(WheelAdapter adapter, boolean useMonthNames) {
        this.adapter = adapter;
        this.useMonthNames = useMonthNames;
        measureItems();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) return;
        Object[] visibles = new Object[visibleItems];
        scrollOffsetItems = (int) (scrollOffset / rowHeight);
        try {
            // Only scrollOffsetItems is reduced modulo the item count before adding. With 12
            // items, baseIndex 6 and rowHeight 70, scrollOffset 350 gives 6 + 5 = 11, and -560
            // gives 6 - 8 = -2.
            displayIndex = baseIndex + scrollOffsetItems % this.adapter.getItemsCount();
        } catch (ArithmeticException e) {
            LogUtil.error("WheelView onDraw error!");
        }
        if (!isCyclic) {
            if (displayIndex < 0) {
                displayIndex = 0;
            }
            if (displayIndex > adapter.getItemsCount() - 1) {
                displayIndex = adapter.getItemsCount() - 1;
            }
        } else {
            // For a baseIndex inside the range, the sum is off by at most one count, so one add or
            // subtract brings it back: -2 becomes 10 with 12 items.
            if (displayIndex < 0) {
                displayIndex = adapter.getItemsCount() + displayIndex;
            }
            if (displayIndex > adapter.getItemsCount() - 1) {
                displayIndex = displayIndex - adapter.getItemsCount();
            }
        }
        // Sub-row remainder in pixels, with the sign of scrollOffset; it shifts all slots along
        // the arc.
        int drawOffset = (int) (scrollOffset % rowHeight);

        for (int i = 0; i < visibleItems; i++) {
            // Slots are centered on displayIndex: with 11 slots, slot 5 is displayIndex and slot 0
            // is five rows before it. Non-cyclic slots past either end, and every slot of an empty
            // adapter, show empty text.
            int j = displayIndex - (visibleItems / 2 - i);
            if (isCyclic && adapter.getItemsCount() > 0) {
                j = wrapIndex(j);
                visibles[i] = adapter.getItem(j);
            } else if (j < 0) {
                visibles[i] = "";
            } else if (j > adapter.getItemsCount() - 1) {
                visibles[i] = "";
            } else {
                visibles[i] = adapter.getItem(j);
            }
        }

        //画分割线
        canvas.drawLine(0.0f, topLine, measuredWidth, topLine, dividerPaint);
        canvas.drawLine(0.0f, bottomLine, measuredWidth, bottomLine, dividerPaint);
        drawLabel(canvas, label, selectedPaint, measuredWidth, labelY);
        for (int i = 0; i < visibleItems; i++) {
            canvas.save();
            float itemHeight = maxTextHeight * 1.4f;
            // Each slot is placed at an angle along half a circle. With the sizes above, slot i
            // sits at (70 * i - drawOffset) * pi / 700, so slot 5 with no offset lands at pi / 2,
            // facing the viewer.
            double radian = ((itemHeight * i - drawOffset) * Math.PI) / arcLength;

            float degrees = (float) (90 - (radian / Math.PI) * 180);
            // ratio measures how squarely the slot faces the viewer: 1.0 at 0 degrees and 0.5 at
            // 45 degrees, falling to 0 at the edges.
            float ratio = roundOneDecimal((90 - Math.abs(degrees)) / 90f);
            // Slots at or past 90 degrees either way are hidden; with no offset that is slots 0
            // and 10. The save above is undone here, so each slot leaves the canvas as it found
            // it.
            if (degrees >= 90 || degrees <= -90) {
                canvas.restore();
            } else {
                String item = getItemText(visibles[i]);
                boolean isNumber = isNumeric(item);
                // 设置所选中的中间的的字体的移，居中显示
                Rect selectedBounds = new Rect();
                selectedPaint.getTextBounds(item, 0, item.length(), selectedBounds);
                // The horizontal start is computed per gravity, separately for the selected and
                // normal paint, because they have different text sizes.
                switch (gravity) {
                    case Gravity.CENTER:
                        selectedTextX = (int) ((measuredWidth - selectedBounds.width()) * 0.5);
                        break;
                    case Gravity.START:
                        selectedTextX = 0;
                        break;
                    case Gravity.END:
                        selectedTextX = measuredWidth - selectedBounds.width();
                        break;
                }

                Rect normalBounds = new Rect();
                normalPaint.getTextBounds(item, 0, item.length(), normalBounds);
                switch (gravity) {
                    case Gravity.CENTER:
                        normalTextX = (int) ((measuredWidth - normalBounds.width()) * 0.5);
                        break;
                    case Gravity.START:
                        normalTextX = 0;
                        break;
                    case Gravity.END:
                        normalTextX = measuredWidth - normalBounds.width();
                        break;
                }

                //计算缩放、摇晃单位
                float translateY = (float) (radius - Math.cos(radian) * radius - (Math.sin(radian) * maxTextHeight) / 2D);
                canvas.translate(0.0f, translateY);
                canvas.scale(1.0f, (float) Math.sin(radian));

                // Numeric items shift right by up to 25 pixels at the center, while other items
                // shift by up to 25 pixels at the edges.
                if (isNumber) {
                    selectedTextX = (int) (selectedTextX + 25.0f * ratio);
                    normalTextX = (int) (normalTextX + 25.0f * ratio);
                } else {
                    selectedTextX = (int) (selectedTextX + 25.0f * (1 - ratio));
                    normalTextX = (int) (normalTextX + 25.0f * (1 - ratio));
                }

                // A row crossing the top divider is split by clipping: the part above the line
                // uses the normal paint at 80 percent height, and the part below uses the selected
                // paint.
                if (translateY <= topLine && maxTextHeight + translateY >= topLine) {
                    canvas.save();
                    canvas.clipRect(0, 0, measuredWidth, topLine - translateY);
                    canvas.scale(1.0f, (float) Math.sin(radian) * 0.8f);
                    canvas.drawText(item, normalTextX, maxTextHeight, normalPaint);
                    canvas.restore();

                    canvas.save();
                    canvas.clipRect(0, topLine - translateY, measuredWidth, (int) itemHeight);
                    canvas.scale(1.0f, (float) Math.sin(radian) * 1.0f);
                    canvas.drawText(item, selectedTextX, maxTextHeight - textOffset , selectedPaint);
                    canvas.restore();
                } else if (translateY <= bottomLine && maxTextHeight + translateY >= bottomLine) {
                    canvas.save();
                    canvas.clipRect(0, 0, measuredWidth, bottomLine - translateY);
                    canvas.scale(1.0f, (float) Math.sin(radian) * 1.0f);
                    canvas.drawText(item, selectedTextX, maxTextHeight - textOffset, selectedPaint);
                    canvas.restore();

                    canvas.save();
                    canvas.clipRect(0, bottomLine - translateY, measuredWidth, (int) itemHeight);
                    canvas.scale(1.0f, (float) Math.sin(radian) * 0.8f);
                    canvas.drawText(item, normalTextX, maxTextHeight, normalPaint);
                    canvas.restore();

                } else if (translateY >= topLine && maxTextHeight + translateY <= bottomLine) {
                    canvas.clipRect(0, 0, measuredWidth, (int) itemHeight);
                    canvas.drawText(item, selectedTextX, maxTextHeight - textOffset, selectedPaint);
                    int index = adapter.indexOf(visibles[i]);
                    if (index != -1) {
                        currentItem = index;
                    }
                } else {
                    // Rows outside the dividers fade and shrink with ratio: at 0.5 they draw at
                    // alpha 127 and at 95 percent of the text size.
                    int alpha = (int) (ratio * 255);

                    canvas.save();
                    canvas.clipRect(0, 0, measuredWidth, (int) itemHeight);
                    canvas.scale(1f, ratio);

                    normalPaint.setAlpha(alpha);
                    normalPaint.setTextSize(textSize * (0.9f + (1.0f - 0.9f) * ratio));
                    canvas.drawText(item, normalTextX, maxTextHeight, normalPaint);
                    canvas.restore();
                }

                canvas.restore();
            }
        }
    }


    //计算绘制单位。索引值大于最后一个则从头计算

    private int wrapIndex(int i) {
        // Wraps recursively until the index is in range, so any distance works: with 12 items, -3
        // becomes 9 and 27 becomes 3. It needs a non-empty adapter, which onDraw checks before
        // calling.
        if (i < 0) {
            i = wrapIndex(adapter.getItemsCount() + i);
        } else if (i > adapter.getItemsCount() - 1) {
            i = wrapIndex(i - adapter.getItemsCount());
        }
        return i;
    }

    /**
     * Right-aligns the label textOffset pixels from the width limit, measuring it as the sum of
     * each character's width rounded up; a null label draws nothing.
     */
    private void drawLabel(Canvas canvas, String label, Paint paint, int widthLimit, float y) {
        if (label != null) {
            int labelWidth = 0;
            if (label.length() > 0) {
                int length = label.length();
                float[] widths = new float[length];
                paint.getTextWidths(label, widths);
                for (int i = 0; i < length; i++) {
                    labelWidth += (int) Math.ceil(widths[i]);
                }
            }
            float textX = widthLimit - labelWidth - textOffset;
            canvas.drawText(label, textX, y, paint);
        }
    }

    /**
     * With month names enabled, a numeric text from 1 to 12 becomes its English abbreviation, so
     * "05" becomes "May"; any other text, or any text when disabled, is returned unchanged.
     */
    private String formatItemText(String itemText) {
        String result = itemText;
        if (useMonthNames) {
            int month = -1;
            if (isNumeric(itemText)) {
                try {
                    // An empty string passes isNumeric but fails to parse here, as does a digit
                    // string too long for an int; both leave month at -1 and the text unchanged.
                    month = Integer.parseInt(itemText.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (month != -1) {
                switch (month) {
                    case 1:
                        result = "Jan";
                        break;
                    case 2:
                        result = "Feb";
                        break;
                    case 3:
                        result = "Mar";
                        break;
                    case 4:
                        result = "Apr";
                        break;
                    case 5:
                        result = "May";
                        break;
                    case 6:
                        result = "Jun";
                        break;
                    case 7:
                        result = "Jul";
                        break;
                    case 8:
                        result = "Aug";
                        break;
                    case 9:
                        result = "Sep";
                        break;
                    case 10:
                        result = "Oct";
                        break;
                    case 11:
                        result = "Nov";
                        break;
                    case 12:
                        result = "Dec";
                        break;
                    default:
                        result = itemText;
                        break;
                }
            }
        }

        return result;
    }

    /**
     * Formats with one decimal and parses back, so 0.87 becomes ".9" and then 0.9; if the
     * formatted text does not parse, the value is returned unrounded.
     */
    private static float roundOneDecimal(double result) {
        DecimalFormat df = new DecimalFormat("#.0");
        try {
            result = Double.parseDouble(df.format(result));
        } catch (NumberFormatException n) {
            n.printStackTrace();
        }
        return (float) result;
    }

    /**
     * True only when every character is an ASCII digit; an empty string counts as numeric, and a
     * sign or decimal point does not.
     */
    private static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {

            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    // 计算实际值
    private String getItemText(Object item) {
        // Uses the item's public no-argument getPickerViewText method when it has one, and its
        // toString otherwise; any failure in the lookup or call keeps the toString text.
        String itemText = item.toString();
        try {
            Class<?> clazz = item.getClass();
            Method method = clazz.getMethod("getPickerViewText");
            itemText = method.invoke(item).toString();
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {

        } catch (IllegalAccessException e) {

        } catch (Exception e) {
        }
        return formatItemText(itemText);
    }

    /**
     * Width comes from the parent's width spec, and height is always the circle's diameter; the
     * height spec is not used. With no adapter ever set, both are 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.widthMeasureSpec = widthMeasureSpec;
        measureItems();
        setMeasuredDimension(measuredWidth, diameter);
    }

    /**
     * Every event goes to the gesture detector first and then redraws the wheel; the method always
     * returns true to keep receiving the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            // A new touch stops any snap in progress and records where and when it began.
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                cancelFling();
                lastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive delta and moves toward later items.
                float deltaY = lastTouchY - event.getRawY();
                lastTouchY = event.getRawY();
                scrollOffset = (int) (scrollOffset + deltaY);
                if (!isCyclic) {
                    // On a non-cyclic wheel, scrolling stops at the first and last items. Once the
                    // offset comes within 0.3 of a row of an edge, the bound becomes the previous
                    // offset, so a further move toward that edge is undone: with baseIndex 0 and
                    // rowHeight 70, going from 10 to 5 is reset to 10.
                    float top = -baseIndex * rowHeight;
                    float bottom = (adapter.getItemsCount() - 1 - baseIndex) * rowHeight;
                    if (scrollOffset - 0.3 * rowHeight < top) {
                        top = scrollOffset - deltaY;
                    } else if (scrollOffset + 0.3 * rowHeight > bottom) {
                        bottom = scrollOffset - deltaY;
                    }
                    if (scrollOffset < top) {
                        scrollOffset = (int) top;
                    } else if (scrollOffset > bottom) {
                        scrollOffset = (int) bottom;
                    }
                }
                break;
            default:
                // Ending events that the detector did not consume snap the wheel, toward the
                // touched row for a quick tap.
                if (!eventConsumed) {
                    float y = event.getY();
                    // Converts the touch height to an arc distance from the top and rounds it to a
                    // slot. With radius 222 and rowHeight 70, y = 222 gives arc 349 and slot 5, so
                    // the snap is only the row remainder. y = 0 gives slot 0 and a snap of -350
                    // minus the remainder.
                    double touchArc = Math.acos((radius - y) / radius) * radius;
                    int circlePosition = (int) ((touchArc + rowHeight / 2) / rowHeight);
                    float extraOffset = (scrollOffset % rowHeight + rowHeight) % rowHeight;
                    snapOffset = (int) ((circlePosition - visibleItems / 2) * rowHeight - extraOffset);
                    // Touches held longer than 120 ms snap to the nearest row instead, since DRAG
                    // makes startFling recompute snapOffset.
                    if ((System.currentTimeMillis() - touchDownTime) > 120) {
                        startFling(ScrollType.DRAG);
                    } else {
                        startFling(ScrollType.TAP);
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public int getItemsCount() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
