/*
 * Groups the links for each kind of personalised page item into a sealed hierarchy, so a when over
 * it can cover series, program and episode links without an else branch.
 */
package no.renrolor.tv.library.pages.personalised

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

@Keep
sealed class PersonalisedPagesLinks {
    /**
     * Every subclass must supply share and selrilix; only the remaining links differ by kind.
     */
    abstract val share: SimpleLinkDto
    abstract val selrilix: SimpleLinkDto

    /**
     * Series and program links both include a favourite link, while episode links carry a series
     * link in its place.
     */
    @Keep
    data class SeriesLinks(
        override val share: SimpleLinkDto,
        override val selrilix: SimpleLinkDto,
        val series: SimpleLinkDto,
        val favourite: SimpleLinkDto
    ) : PersonalisedPagesLinks()

    @Keep
    data class ProgramLinks(
        override val share: SimpleLinkDto,
        override val selrilix: SimpleLinkDto,
        val program: SimpleLinkDto,
        val favourite: SimpleLinkDto
    ) : PersonalisedPagesLinks()

    @Keep
    data class EpisodeLinks(
        override val share: SimpleLinkDto,
        override val selrilix: SimpleLinkDto,
        val episode: SimpleLinkDto,
        val series: SimpleLinkDto
    ) : PersonalisedPagesLinks()
}
