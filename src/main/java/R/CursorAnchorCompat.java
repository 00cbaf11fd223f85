/*
 * Passes the left, top, right and bottom bounds of one visible text line straight to a
 * CursorAnchorInfo.Builder.
 */
package R;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorCompat {
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }
}
