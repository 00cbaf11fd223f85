package locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration

/** A context whose resources resolve in the locale of [entryPoint]. */
class LocaleContextWrapper(base: Context, entryPoint: LocaleEntryPoint) : ContextWrapper(
    base.createConfigurationContext(Configuration(base.resources.configuration).apply { setLocale(entryPoint.locale) })
)
