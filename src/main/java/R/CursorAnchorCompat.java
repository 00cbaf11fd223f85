package R;

import android.view.inputmethod.CursorAnchorInfo;

public final class CursorAnchorCompat {
    public static void addVisibleLineBounds(CursorAnchorInfo.Builder builder, float f, float f2, float f3, float f4) {
        // Appends one visible line's bounds to the builder.
        builder.addVisibleLineBounds(f, f2, f3, f4);
    }
}
