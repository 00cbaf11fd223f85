package deeplink

import android.net.Uri
import no.renrolor.tv.core.common.toSlug
import no.renrolor.tv.library.series.data.network.model.programcontext.ProgramsContextDto
import playback.navigation.buildUri

/**
 * A program that belongs to a series opens as an episode in its season (extra material when it
 * has no season); a standalone program opens its own page. startAt is passed on as the t
 * parameter.
 */
internal fun ProgramsContextDto.buildUri(startAt: String?): Uri {
    val programId = links.programs.toSlug()
    val series = links.series
        ?: return Uri.parse("nrktv://program/$programId" + startAt?.let { "?t=$it" }.orEmpty())

    return buildUri(
        series = series.asSimpleLink().toSlug(),
        seasonId = (links.season?.asSimpleLink() ?: links.extraMaterial)?.toSlug(),
        episodeId = programId,
        t = startAt,
    )
}
