/*
 * Wraps a Locale array in a new platform LocaleList and returns it.
 */
package R;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static LocaleList createLocaleList(Locale[] localeArr) {
        return new LocaleList(localeArr);
    }
}
