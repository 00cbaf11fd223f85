/*
 * Fetches a Selrilix palette from a link and converts it to SelrilixColors. Any failure apart from
 * cancellation yields null: malformed JSON is reported as non-fatal, and other exceptions are
 * logged as errors.
 */
package no.renrolor.tv.library.selrilix

import com.squareup.moshi.JsonDataException
import java.util.concurrent.CancellationException
import selrilix.SelrilixDefaultColorsLoader
import logging.Logger
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.ui.theme.SelrilixColors

suspend fun fetchColor(selrilixDefaultColorsLoader: SelrilixDefaultColorsLoader, recommendedColor: SimpleLinkDto, age: Int?): SelrilixColors? {
    return try {
        selrilixDefaultColorsLoader.selrilixApi.getColorsByUrl(
            fullUrl = recommendedColor.href,
            age = age?.toString()
        ).toNrkColors()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates; otherwise the generic Exception
        // branch below would swallow it and return null.
        throw e
    } catch (e: JsonDataException) {
        // Malformed responses are reported as non-fatal
        Logger.report(NonFatal("Failed to get color from Selrilix with link", "$recommendedColor", e))
        null
    } catch (e: Exception) {
        // JsonDataException is handled above because this broader catch comes later, so all other
        // failures land here.
        Logger.error(e, "Failed to get color from Selrilix with link $recommendedColor")
        null
    }
}
