/*
 * Turns a fling on a WheelView into a snap started with ScrollType.FLING; every other gesture
 * keeps the default listener's behaviour.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.talrovex.module.privatebox.ui.view.timepickerview.WheelView;

/**
 * Gesture listener of a WheelView. A fling snaps the wheel to the nearest row and consumes the
 * release; taps and drags are left to the view's own release branch.
 */
public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        wheelView.startFling(WheelView.ScrollType.FLING);
        // Returning true tells the GestureDetector the fling was handled.
        return true;
    }
}
