/*
 * Wraps a view's Context in a theme overlay read from its XML attributes or style defaults, then
 * reapplies any theme those attributes set directly. readOverlayStyle looks up b_2.E with the
 * given default style attribute and resource. readThemeStyle prefers android:theme over b_2.k0,
 * and wrapWithThemeOverlay combines the two.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import view.res.b_2;

public class ThemeOverlayUtils {
    private static final int[] themeAttrs = {android.R.attr.theme, b_2.k0};
    private static final int[] overlayAttrs = {b_2.E};

    private static int readThemeStyle(Context context, AttributeSet attrs) {
        // Only the attributes are read here, without default styles. android:theme wins when both
        // are set, and 0 means neither is.
        TypedArray a2 = context.obtainStyledAttributes(attrs, themeAttrs);
        int mRIDTheme = a2.getResourceId(0, 0);
        int themeId = a2.getResourceId(1, 0);
        // A TypedArray must be recycled once its values are read.
        a2.recycle();
        if (mRIDTheme != 0) {
            return mRIDTheme;
        }
        return themeId;
    }

    private static int readOverlayStyle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a2 = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int id = a2.getResourceId(0, 0);
        a2.recycle();
        return id;
    }

    public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayId = readOverlayStyle(context, attrs, defStyleAttr, defStyleRes);
        // Returns the context unchanged when no overlay is found, or when it is already a
        // ContextThemeWrapper using that overlay, so it is not wrapped twice.
        if (!((context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayId) && overlayId != 0) {
            ContextThemeWrapper context2 = new ContextThemeWrapper(context, overlayId);
            int themeId = readThemeStyle(context, attrs);
            if (themeId != 0) {
                // The theme is applied after the overlay with force set to true, so its values
                // replace the overlay's wherever they overlap.
                context2.getTheme().applyStyle(themeId, true);
            }
            return context2;
        }
        return context;
    }
}
