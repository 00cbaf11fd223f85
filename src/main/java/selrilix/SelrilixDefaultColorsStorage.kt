package selrilix

import app.common.KoinHolder
import com.squareup.moshi.Moshi
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import org.koin.core.component.get

private const val DEFAULT_COLORS_KEY = "DEFAULT_SELRILIX_COLORS"

/**
 * Stores the default color set as JSON; an empty string stands for no colors.
 */
fun SelrilixPreferences.putDefaultColors(colors: String) {
    sharedPreferences.edit().putString(DEFAULT_COLORS_KEY, colors).apply()
}

/**
 * Null when nothing, or an empty string, is stored. Throws JsonDataException when the stored JSON
 * no longer matches DefaultSelrilixColorSet.
 */
fun SelrilixPreferences.getDefaultColorSet(): DefaultSelrilixColorSet? =
    sharedPreferences.getString(DEFAULT_COLORS_KEY, null)
        ?.takeIf { it.isNotEmpty() }
        ?.let { KoinHolder.get<Moshi>().adapter(DefaultSelrilixColorSet::class.java).fromJson(it) }
