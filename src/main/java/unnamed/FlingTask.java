/*
 * Animates one snap of a WheelView. The view's executor runs it again and again; each run moves
 * scrollOffset and posts REDRAW to the wheel's handler. When nothing remains, it cancels itself
 * through the view and posts REPORT_SELECTED once.
 */
package unnamed;

import com.talrovex.module.privatebox.ui.view.timepickerview.WheelView;

/**
 * One snap of a WheelView, run every 10 ms on its executor. Each run moves scrollOffset a tenth of
 * the offset still left, at least one pixel, and has the view redrawn; once the offset is used up
 * it cancels itself and has the selection reported.
 */
public final class FlingTask implements Runnable {

    private final WheelView wheelView;
    private int remaining;
    private boolean finished;

    public FlingTask(WheelView wheelView, int offset) {
        this.wheelView = wheelView;
        this.remaining = offset;
    }

    @Override
    public void run() {
        if (remaining == 0) {
            // Also reached when the first run comes before startFling has stored the future: the
            // next run cancels it then, and the selection is reported only once.
            wheelView.cancelFling();
            if (!finished) {
                finished = true;
                wheelView.handler.sendEmptyMessage(WheelHandler.REPORT_SELECTED);
            }
            return;
        }
        // Steps shrink with what is left: 95 moves 9 and leaves 86, which moves 8. Below 10 the
        // step is one pixel, and negative offsets shrink the same way because integer division
        // rounds toward zero.
        int step = remaining / 10;
        if (step == 0) {
            step = remaining > 0 ? 1 : -1;
        }
        wheelView.scrollOffset += step;
        remaining -= step;
        wheelView.handler.sendEmptyMessage(WheelHandler.REDRAW);
    }
}
