package R;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsCompat {
    /**
     * Returns a new, empty builder on each call.
     */
    public static EditorBoundsInfo.Builder newBuilder() {
        EditorBoundsInfo.Builder builder;
        builder = new EditorBoundsInfo.Builder();
        return builder;
    }
}
