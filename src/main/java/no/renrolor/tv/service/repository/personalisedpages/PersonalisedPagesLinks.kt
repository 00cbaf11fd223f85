/*
 * Models an item's links as a sealed hierarchy in which the episode, series and program variants
 * each add their own links to the shared share and selrilix links.
 */
package no.renrolor.tv.service.repository.personalisedpages

import androidx.annotation.Keep
import no.renrolor.tv.core.common.SimpleLinkDto

/**
 * Because the class is sealed, a when over the three subtypes needs no else branch.
 */
@Keep
sealed class PersonalisedPagesLinks {
    /**
     * Every subtype must provide share and selrilix, so code can read them without matching the
     * subtype.
     */
    abstract val share: SimpleLinkDto
    abstract val selrilix: SimpleLinkDto

    @Keep
    data class EpisodeLinks(
        override val share: SimpleLinkDto, override val selrilix: SimpleLinkDto,
        val episode: SimpleLinkDto, val series: SimpleLinkDto
    ) : PersonalisedPagesLinks()

    /**
     * The series and program variants both carry a favourite link, but the episode variant does
     * not.
     */
    @Keep
    data class SeriesLinks(
        override val share: SimpleLinkDto, override val selrilix: SimpleLinkDto,
        val series: SimpleLinkDto, val favourite: SimpleLinkDto
    ) : PersonalisedPagesLinks()

    @Keep
    data class ProgramLinks(
        override val share: SimpleLinkDto,
        override val selrilix: SimpleLinkDto, val program: SimpleLinkDto,
        val favourite: SimpleLinkDto
    ) : PersonalisedPagesLinks()
}
