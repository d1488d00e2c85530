/*
 * Runs a WheelView's snap messages on the main thread. FlingTask posts REDRAW for each step and
 * REPORT_SELECTED at the end. The handler then invalidates the view or, once the wheel has been
 * drawn, passes the current item to the view's listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talrovex.module.privatebox.ui.view.timepickerview.WheelView;

/**
 * Main-thread side of a WheelView's snap: redraws the wheel for each step, and when the snap ends
 * tells the listener the item between the dividers.
 */
public final class WheelHandler extends Handler {

    public static final int REDRAW = 1;
    public static final int REPORT_SELECTED = 2;

    private final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        // Bound to the main looper so that invalidate and the listener run on the UI thread,
        // though FlingTask posts from the executor.
        super(Looper.getMainLooper());
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case REDRAW:
                wheelView.invalidate();
                break;
            case REPORT_SELECTED:
                if (wheelView.isDirty()) {
                    // getCurrentItem changes only when the wheel is drawn: wait for the last step.
                    sendEmptyMessageDelayed(REPORT_SELECTED, 10);
                } else if (wheelView.onItemSelectedListener != null) {
                    wheelView.onItemSelectedListener.onItemSelected(wheelView.getCurrentItem());
                }
                break;
        }
    }
}
