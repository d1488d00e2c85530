/*
 * Digit key of the keypad: a pressed flag set through setTouching decides whether onDraw paints a
 * filled circle behind the text. drawCircle is also used by CircleImageKey.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

/**
 * Keypad digit that draws a filled circle in the shared paint behind its text while it is touched.
 */
public class CircleTextKey extends TextView {

    private final Paint circlePaint;
    private boolean touching;

    public CircleTextKey(Context context, Paint circlePaint) {
        super(context);
        this.circlePaint = circlePaint;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touching) {
            drawCircle(this, canvas, circlePaint);
        }
        // Drawn after the circle so the digit stays on top of it.
        super.onDraw(canvas);
    }

    /**
     * The largest circle that fits the key, centred in it.
     */
    static void drawCircle(View key, Canvas canvas, Paint paint) {
        // The radius is half the shorter side: a 100 by 80 px key gets centre (50, 40) and radius
        // 40, touching its top and bottom edges.
        float cx = key.getWidth() / 2f;
        float cy = key.getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), paint);
    }
}
