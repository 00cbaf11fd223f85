package R;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Locale order is kept as given, first entry preferred.
     */
    public static LocaleList createLocaleList(Locale[] localeArr) {
        LocaleList localeList;
        localeList = new LocaleList(localeArr);
        return localeList;
    }
}
