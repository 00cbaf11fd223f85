package no.renrolor.tv.library.series.data.network.model.program

import androidx.annotation.Keep
import com.squareup.moshi.Json
import no.renrolor.tv.core.common.NamedHalLinkDto
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.core.common.TitledHalLinkDto

/**
 * Nullable links may be absent and need checks; self, playbackmetadata, recommendations, selrilix
 * and pageViewsGa are non-null, so every instance carries them.
 */
@Keep
data class Links(
    val self: SimpleLinkDto,
    val playbackmetadata: SimpleLinkDto,
    val seriesPage: TitledHalLinkDto?,
    val recommendations: TemplatedLinkDto,
    val share: TemplatedLinkDto?,
    val selrilix: SimpleLinkDto,
    val extramaterial: SimpleLinkDto?,
    val favourite: TemplatedLinkDto?,
    val pageViewsGa: SimpleLinkDto,
    val trailer: NamedHalLinkDto?,
    val progress: TemplatedLinkDto?,
    @Json(name = "__external")
    val external: List<ExternalLinksDto>?,
)
