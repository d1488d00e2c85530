/*
 * Supplies one fixed ARGB colour, the same value on every call.
 */
package unnamed;

/**
 * The private box's theme colour, which tints the PIN indicator's dashes.
 */
public final class ThemeColor {

    private static final int COLOR = 0xFF3F51B5;

    public static int getColor() {
        return COLOR;
    }
}
