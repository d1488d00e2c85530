/*
 * Builds a phone-style PIN keypad as a four-row table: digits 1 to 9 in three rows, then an empty
 * cell, a 0 key and a delete image key. Every key shares one fill paint and gets a touch listener
 * that only toggles its touching flag. Each key's click listener reports its value from keyValues
 * to the registered KeyClickListener, with -1 for delete. Colors and the delete icon come from XML
 * attributes, read before the keys are built.
 */
package com.talrovex.module.privatebox.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CircleImageKey;
import unnamed.CircleTextKey;
import unnamed.DisplayUtil;
import unnamed.FontProvider;
import unnamed.ViewAttrs;

public class PINKeyboardView extends TableLayout {

    private Drawable deleteIcon;

    private int textColor;

    private int circleColor;

    // 扩展click事件
    private KeyClickListener keyClickListener;

    // Values reported for the keys in layout order; -1 is the delete key
    private static final int[] keyValues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 0, -1};

    /**
     * Created on first use by getCirclePaint and shared by all eleven keys, so its color is fixed
     * at whatever circleColor held then.
     */
    private Paint circlePaint;

    public PINKeyboardView(Context context) {
        super(context);

        // Without attributes, textColor and circleColor stay 0 and deleteIcon stays null when the
        // keys are built.
        setupKeys();
    }

    public PINKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewAttrs.Styleable.PINKeyboardView, 0, 0);

        // Attribute index 0 is the delete icon, 1 the circle color and 2 the text color; both
        // colors default to white when unset.
        textColor = a.getColor(2, Color.WHITE);
        circleColor = a.getColor(1, Color.WHITE);
        deleteIcon = a.getDrawable(0);

        a.recycle();

        setupKeys();
    }

    private void setupKeys() {
        // Stretching all columns lets the weighted cells fill the full width.
        setStretchAllColumns(true);

        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        List<View> keyList = new ArrayList<>();

        final Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        for (int i = 0; i < 3; i++) {
            TableRow row = new TableRow(getContext());
            row.setGravity(Gravity.CENTER);
            // Weight 1 on each of the four rows splits the table height equally.
            LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
            row.setLayoutParams(rowLp);

            for (int j = 0; j < 3; j++) {
                CircleTextKey key = new CircleTextKey(getContext(), getCirclePaint());
                // Zero width with weight 1 gives the three cells of a row equal widths.
                TableRow.LayoutParams itemLp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
                key.setLayoutParams(itemLp);
                key.setBackgroundResource(android.R.color.transparent);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                key.setTextColor(textColor);
                key.setGravity(Gravity.CENTER);
                key.setTypeface(typeface);
                // Row i, column j shows i * 3 + j + 1, so row 2, column 0 is 7.
                key.setText(String.valueOf(i * 3 + j + 1));
                row.addView(key);

                keyList.add(key);
            }

            addView(row);
        }

        TableRow row = new TableRow(getContext());
        row.setGravity(Gravity.CENTER);
        LayoutParams rowLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
        row.setLayoutParams(rowLp);

        // A blank filler cell keeps the 0 key in the middle column, under 8.
        TextView emptyText = new TextView(getContext());
        TableRow.LayoutParams emptyLp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        emptyText.setLayoutParams(emptyLp);

        CircleTextKey key = new CircleTextKey(getContext(), getCirclePaint());
        TableRow.LayoutParams keyLp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        key.setLayoutParams(keyLp);
        key.setBackgroundResource(android.R.color.transparent);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        key.setTextColor(textColor);
        key.setGravity(Gravity.CENTER);
        key.setTypeface(typeface);
        key.setText("0");

        CircleImageKey img = new CircleImageKey(getContext(), getCirclePaint());
        TableRow.LayoutParams imgLp = new TableRow.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        img.setLayoutParams(imgLp);
        img.setBackgroundResource(android.R.color.transparent);
        img.setImageDrawable(deleteIcon);
        img.setScaleType(ImageView.ScaleType.CENTER);

        row.addView(emptyText);
        row.addView(key);
        row.addView(img);

        addView(row);

        // keyList order must match keyValues: indexes 0 to 8 hold keys 1 to 9, index 9 the 0 key
        // and index 10 the delete key.
        keyList.add(key);
        keyList.add(img);

        for (int i = 0; i < keyList.size(); i++) {
            final int keyValue = keyValues[i];
            View v = keyList.get(i);
            if (v instanceof CircleTextKey) {
                final CircleTextKey textKey = (CircleTextKey) v;
                // This replaces the 24sp size and typeface set when the key was built; the float
                // overload of setTextSize uses sp units.
                textKey.setTextSize(33);
                textKey.setTypeface(FontProvider.getTypeface());
                v.setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                textKey.setTouching(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_OUTSIDE:
                            case MotionEvent.ACTION_CANCEL:
                                textKey.setTouching(false);
                                break;
                        }

                        // Returning false leaves the event unconsumed, so the view's click
                        // handling still runs and fires the click listener below.
                        return false;
                    }
                });
            } else {
                final CircleImageKey imageKey = (CircleImageKey) v;
                v.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                imageKey.setTouching(true);
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_OUTSIDE:
                            case MotionEvent.ACTION_CANCEL:
                                imageKey.setTouching(false);
                                break;
                        }

                        return false;
                    }
                });
            }

            // keyValue is captured per key, so each listener reports its own value; clicks are
            // dropped while no listener is set.
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (keyClickListener != null) {
                        keyClickListener.onKeyClick(keyValue);
                    }
                }
            });
        }
    }

    // 点击效果
    private Paint getCirclePaint() {
        // Only the first call creates the paint, so circleColor must already be read by then, as
        // the attribute constructor does before setupKeys.
        if (null == circlePaint) {
            circlePaint= new Paint();
            circlePaint.setColor(circleColor);
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.FILL);//设置填满
            circlePaint.setStrokeWidth(DisplayUtil.dp2px(2.0f));
        }
        return circlePaint;
    }

    public void setOnKeyboardClickListener(KeyClickListener l) {
        this.keyClickListener = l;
    }

    public interface KeyClickListener {
        void onKeyClick(int i);
    }

}
