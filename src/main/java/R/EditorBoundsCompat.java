/*
 * Creates a new EditorBoundsInfo.Builder for the caller to fill in.
 */
package R;

import android.view.inputmethod.EditorBoundsInfo;

public final class EditorBoundsCompat {
    public static EditorBoundsInfo.Builder newBuilder() {
        return new EditorBoundsInfo.Builder();
    }
}
