/*
 * Shows PIN entry progress as a row of four indicator images and keeps the digits behind them.
 * addDigit fills the next indicator and stores the digit, while deleteDigit and clearPin empty
 * indicators again. The fourth digit triggers the listener with all digits joined into one string.
 * After that, further digits are ignored until the PIN is cleared or shortened.
 */
package com.talrovex.module.privatebox.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import unnamed.DisplayUtil;
import unnamed.ThemeColor;
import unnamed.ViewAttrs;

public class PINIndicatorView extends LinearLayout {

    private Drawable filledDrawable;

    private Drawable emptyDrawable;

    /**
     * Indicator k shows the filled drawable exactly when enteredDigits has more than k entries;
     * the methods below keep both lists in step.
     */
    private ArrayList<ImageView> indicatorViews;
    private ArrayList<Integer> enteredDigits;
    private Context context;

    private PinFinishedListener onFinishedListener;

    /**
     * Appends each stored digit in entry order as decimal text, so digits 1, 0, 2, 5 give "1025".
     */
    private String getDecodedPIN() {
		String pin = "";
		for (int i:enteredDigits) {
			pin += i;
		}
		return pin;
	}

    public PINIndicatorView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public PINIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        TypedArray a = getContext().obtainStyledAttributes(attrs, ViewAttrs.Styleable.PINIndicatorView, 0, 0);

        filledDrawable = a.getDrawable(0);
        filledDrawable.setColorFilter(new PorterDuffColorFilter(ThemeColor.getColor(), PorterDuff.Mode.MULTIPLY));

        emptyDrawable = a.getDrawable(1);
        int color = ThemeColor.getColor();
        // Modify color to get a softer hue
        int red = Color.red(color);
        // Each channel moves halfway toward 255, giving a paler tint of the theme color: (40, 120,
        // 200) becomes (148, 188, 228), since 255 - 215 / 2 = 148 with integer division.
        int green = Color.green(color);
        int blue = Color.blue(color);
        red = 255 - ((255 - red) / 2);
        green = 255 - ((255 - green) / 2);
        blue = 255 - ((255 - blue) / 2);
        emptyDrawable.setColorFilter(new PorterDuffColorFilter(Color.rgb(red, green, blue), PorterDuff.Mode.MULTIPLY));

        a.recycle();

        initViews();
    }

    private void initViews() {
        indicatorViews = new ArrayList<>();
        enteredDigits = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            ImageView iv = new ImageView(context);
            // Each indicator is 18dp wide and 6dp tall, with 6dp of padding on each side taken
            // from that width.
            LayoutParams lp = new LayoutParams(DisplayUtil.dp2px(18.0f), DisplayUtil.dp2px(6.0f));
            iv.setLayoutParams(lp);

            // Every indicator is given the same drawable instance, so the color filter set in the
            // constructor shows on all of them.
            iv.setImageDrawable(emptyDrawable);
            iv.setPadding(DisplayUtil.dp2px(6.0f), 0, DisplayUtil.dp2px(6.0f), 0);

            indicatorViews.add(iv);

            this.addView(iv);
        }

    }

    public final void addDigit(int digit) {
        if (enteredDigits.size() < 4) {
            // The count before adding is the index of the next empty indicator: with two digits
            // stored, indicator 2 is filled.
            indicatorViews.get(enteredDigits.size()).setImageDrawable(filledDrawable);
            enteredDigits.add(digit);

            if (enteredDigits.size() == 4) {
                onFinishedListener.onPINFinished(getDecodedPIN());
            }
        }
    }

    public final void deleteDigit() {
        if (enteredDigits.size() > 0) {
            indicatorViews.get(enteredDigits.size() - 1).setImageDrawable(emptyDrawable);
            enteredDigits.remove(enteredDigits.size() - 1);
        }
    }

    public final void clearPin() {
        if (enteredDigits.size() == 0) {
            return;
        }
        enteredDigits.clear();
        for (ImageView iv : indicatorViews) {
            iv.setImageDrawable(emptyDrawable);
        }
    }

    public void setOnPINFinishedListener(PinFinishedListener l) {
        this.onFinishedListener = l;
    }

    public interface PinFinishedListener {
        void onPINFinished(String pin);
    }

}
