/*
 * Forwards system window insets to an insets builder, and records a coordinator layout's styleable
 * attribute data for view inspection.
 */
package app.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Insets;
import android.util.AttributeSet;
import android.view.WindowInsets;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class WindowInsetsHelper {
    public static void setWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void saveStyleableData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet bundle, TypedArray typedArray) {
        // The fixed constant is passed as the default style attribute and 0 as the default style
        // resource. The parameter named bundle is the AttributeSet.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, bundle, typedArray, 2130968982, 0);
    }
}
