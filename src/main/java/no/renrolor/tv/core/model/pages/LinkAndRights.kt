package no.renrolor.tv.core.model.pages

import androidx.annotation.Keep
import kk.p_2

@Keep
data class LinkAndRights(
    @p_2(name = "_links") val links: Links,
    val usageRights: UsageRights?,
    val legalAge: LegalAge?,
    val seriesTitle: String?,
    val episodeTitle: String?,
    val seriesId: String?,
    val programId: String?,
    val seasonId: String?
)
