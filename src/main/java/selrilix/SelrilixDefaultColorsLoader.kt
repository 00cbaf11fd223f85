/*
 * Holds the default color set as observable state. At construction it is seeded from stored
 * preferences, and it falls back to the built-in default set.
 */
package selrilix

import com.squareup.moshi.JsonDataException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import no.renrolor.tv.core.ui.theme.SelrilixColorSets
import no.renrolor.tv.library.selrilix.SelrilixApi
import logging.Logger

class SelrilixDefaultColorsLoader(
    val selrilixApi: SelrilixApi,
    val selrilixStorage: SelrilixPreferences,
) {
    /**
     * It starts at the built-in set, so readers have a value before anything is loaded, and it is
     * internal so module code can replace it.
     */
    internal val colorsState: MutableStateFlow<DefaultSelrilixColorSet> = MutableStateFlow(SelrilixColorSets.defaultColorSet)
    val colorsFlow: StateFlow<DefaultSelrilixColorSet> = colorsState.asStateFlow()

    init {
        try {
            // When storage returns null, the built-in default stays in place.
            selrilixStorage.getDefaultColorSet()?.let {
                // If there's an issue with info earlier stored, this might throw since it could be change.
                colorsState.value = it
            }
        } catch (exception: JsonDataException) {
            // Only a JSON mismatch is caught. It is logged and ignored, so construction still
            // succeeds with the built-in set.
            Logger.error(
                exception,
                "Could not retrieve stored default selrilix colors due to json error. We'll just ignore it for now as we expect things to be updated when they're fetched from the endpoint",
            )
        }
    }
}
