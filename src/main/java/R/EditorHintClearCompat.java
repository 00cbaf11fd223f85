/*
 * Clears the hint locales of an EditorInfo by setting that field to null.
 */
package R;

import android.view.inputmethod.EditorInfo;

public final class EditorHintClearCompat {
    public static void clearHintLocales(EditorInfo editorInfo) {
        editorInfo.hintLocales = null;
    }
}
