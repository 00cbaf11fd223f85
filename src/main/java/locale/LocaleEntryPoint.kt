package locale

import java.util.Locale

/** The locale the app's screens show their resources in, whatever the device's language. */
class LocaleEntryPoint(val locale: Locale)
