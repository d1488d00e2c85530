/*
 * Gives the views short names for the library's generated styleable arrays; the documented indexes
 * are positions within those arrays.
 */
package unnamed;

import com.talrovex.module.privatebox.R;

/**
 * Styled attributes of the views. aapt numbers attrs in declaration order, so each array is sorted
 * and its indexes are the ones the views read (see res/values/attrs.xml).
 */
public final class ViewAttrs {

    public static final class Styleable {
        /** 0 filled drawable, 1 empty drawable. */
        public static final int[] PINIndicatorView = R.styleable.PINIndicatorView;
        /** 0 delete icon, 1 circle colour, 2 text colour. */
        public static final int[] PINKeyboardView = R.styleable.PINKeyboardView;
        /** 0 divider colour, 1 gravity, 2 selected colour, 3 normal colour, 4 text size. */
        public static final int[] wheelview = R.styleable.wheelview;
    }
}
