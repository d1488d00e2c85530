/*
 * Delete key of the keypad: setTouching records whether it is pressed and invalidates it. onDraw
 * then paints the circle from CircleTextKey.drawCircle before the icon, so the icon stays on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * Keypad delete key that draws a filled circle in the shared paint behind its icon while it is
 * touched.
 */
public class CircleImageKey extends ImageView {

    private final Paint circlePaint;
    private boolean touching;

    public CircleImageKey(Context context, Paint circlePaint) {
        super(context);
        // The paint is kept by reference, so a change made to it through another holder shows on
        // this key too.
        this.circlePaint = circlePaint;
    }

    public void setTouching(boolean touching) {
        this.touching = touching;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (touching) {
            CircleTextKey.drawCircle(this, canvas, circlePaint);
        }
        super.onDraw(canvas);
    }
}
