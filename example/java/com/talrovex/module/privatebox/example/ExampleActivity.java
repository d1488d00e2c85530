/*
 * Builds the example screen from its layout and wires three views together. Keypad presses reach
 * the PIN indicator as digits or deletions. The indicator hands back each finished PIN, which is
 * shown in the result text and then cleared. The month wheel's selections are shown in the same
 * text as the adapter's item at the selected index, and MonthAdapter supplies its twelve two-digit
 * items.
 */
package com.talrovex.module.privatebox.example;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.talrovex.module.privatebox.R;
import com.talrovex.module.privatebox.ui.view.PINIndicatorView;
import com.talrovex.module.privatebox.ui.view.PINKeyboardView;
import com.talrovex.module.privatebox.ui.view.timepickerview.WheelView;

import java.util.Arrays;
import java.util.List;

import unnamed.WheelAdapter;

/**
 * Example screen: the keypad types into the PIN indicator, and a month wheel picks a month; the
 * finished PIN and the chosen month are shown in a text view.
 */
public class ExampleActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.example_activity);
        final TextView result = findViewById(R.id.result);
        final PINIndicatorView indicator = findViewById(R.id.pin_indicator);
        PINKeyboardView keyboard = findViewById(R.id.pin_keyboard);
        WheelView wheel = findViewById(R.id.month_wheel);

        // Clearing right after showing the PIN empties the dashes, so the next press starts a new
        // PIN; ExampleActivityTest checks that the fourth dash is empty again.
        indicator.setOnPINFinishedListener(pin -> {
            result.setText(getString(R.string.pin_finished, pin));
            indicator.clearPin();
        });
        keyboard.setOnKeyboardClickListener(key -> {
            // -1 is the value the delete key reports; any other value is a digit.
            if (key == -1) {
                indicator.deleteDigit();
            } else {
                indicator.addDigit(key);
            }
        });

        // Kept in a final local so the selection lambda can turn an index into its item, e.g.
        // index 2 gives "03".
        final MonthAdapter months = new MonthAdapter();
        wheel.setAdapterWithMonths(months, true);
        wheel.setLabel(getString(R.string.month_label));
        wheel.setOnItemSelectedListener(
                index -> result.setText(getString(R.string.month_selected, months.getItem(index))));
    }

    /**
     * The months 01..12.
     */
    public static final class MonthAdapter implements WheelAdapter {

        private final List<String> months = Arrays.asList(
                "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12");

        @Override
        public int getItemsCount() {
            return months.size();
        }

        @Override
        public String getItem(int index) {
            return months.get(index);
        }

        @Override
        public int indexOf(Object item) {
            return months.indexOf(item);
        }
    }
}
