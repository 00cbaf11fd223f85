/*
 * Fetches colors for a channel, program or series from the loader's API, picking the call by the
 * identifier's subtype and passing size through unchanged, then converts the reply with
 * toNrkColors. Any failure other than cancellation gives null instead of throwing, so callers must
 * treat null as "no colors".
 */
package no.renrolor.tv.library.selrilix

import selrilix.SelrilixDefaultColorsLoader
import com.squareup.moshi.JsonDataException
import epg.ChannelId
import epg.SelrilixIdentifier
import epg.ProgramId
import epg.SeriesId
import java.util.concurrent.CancellationException
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.ui.theme.SelrilixColors

internal suspend fun fetchColorCoroutine2(
    id: SelrilixIdentifier,
    state: SelrilixDefaultColorsLoader,
    size: Int?,
): SelrilixColors? =
    try {
        // The when covers all three identifier subtypes, and each branch makes its own API call,
        // so the conversion after it applies to whichever reply comes back.
        when (id) {
            is ChannelId -> state.selrilixApi.getChannelColors(id.id, size)
            is ProgramId -> state.selrilixApi.getProgramColors(id.id, size)
            is SeriesId -> state.selrilixApi.getSeriesColors(id.id, size)
        }.toNrkColors()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation still propagates instead of being caught by the
        // generic Exception handler below.
        throw e
    } catch (e: JsonDataException) {
        // A reply that does not match the expected JSON shape is reported as non-fatal with the
        // identifier attached, unlike other errors, which are only logged.
        Logger.report(NonFatal("Failed to get color from Selrilix with identifier", id.toString(), e))
        null
    } catch (e: Exception) {
        Logger.error(e, "Failed to get color from Selrilix with identifier $id")
        null
    }
