/*
 * Downloads the default color set, stores it as JSON text and then publishes it to the loader's
 * colorsState, with the whole sequence wrapped in a retry. Errors still present once retry gives
 * up are logged and dropped. Cancellation is rethrown.
 */
package no.renrolor.tv.library.selrilix

import com.squareup.moshi.Moshi
import app.common.KoinHolder
import app.common.retry
import selrilix.SelrilixDefaultColorsLoader
import selrilix.putDefaultColors
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import logging.Logger
import no.renrolor.tv.core.ui.theme.DefaultSelrilixColorSet
import org.koin.core.component.get

internal suspend fun updateDefaultColorsCoroutine(dataHolder: SelrilixDefaultColorsLoader) {
    try {
        // Because all steps sit inside the retry block, a failed storage write leads to another
        // attempt, just as a failed fetch does.
        retry(
            times = 5,
            errorString = "Failed to get default selrilix colors",
            initialDelay = 500.milliseconds,
        ) {
            val response = dataHolder.selrilixApi.getDefaultColors()

            val colors = response.map()

            // Missing default colors are stored as an empty string
            val colorsAsString =
                if (colors == null) {
                    ""
                } else {
                    // The Moshi instance comes from Koin, so it must be registered there before
                    // this runs.
                    KoinHolder.get<Moshi>().adapter(DefaultSelrilixColorSet::class.java).toJson(colors)
                }

            dataHolder.selrilixStorage.putDefaultColors(colorsAsString)

            // The state is set only after the storage write succeeds, so an attempt that fails
            // partway never changes it. A null result is published as well, which clears any
            // earlier colors.
            dataHolder.colorsState.value = colors
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Only reached once retry stops and rethrows. The function then returns normally, leaving
        // storage and state as they were.
        Logger.error(e, "Failed to get default selrilix colors (ran out of retries)")
    }
}
