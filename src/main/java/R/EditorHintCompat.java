/*
 * Assigns the given LocaleList, exactly as passed, to the hintLocales field of an EditorInfo.
 */
package R;

import android.os.LocaleList;
import android.view.inputmethod.EditorInfo;

public final class EditorHintCompat {
    public static void setHintLocales(EditorInfo editorInfo, LocaleList localeList) {
        editorInfo.hintLocales = localeList;
    }
}
