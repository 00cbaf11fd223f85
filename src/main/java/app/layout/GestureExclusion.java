/*
 * Hands the given list of rectangles straight to the view as its system gesture exclusion
 * rectangles.
 */
package app.layout;

import android.view.View;

import java.util.List;

public final class GestureExclusion {

    public static void setGestureExclusionRects(List list, View view) {
        view.setSystemGestureExclusionRects(list);
    }
}
