/*
 * Holds the values describing one program as two data-class variants of a sealed interface. The
 * interface declares the fields both variants share, so callers can read them without checking
 * which variant they have. Episode also has a nullable series title and series link. Both variants
 * add expires and isAvailabilityVisible flags that the interface does not declare, so reading them
 * needs a type check first. As data classes, equality, hashCode and copy cover every constructor
 * field.
 */
package ui.episode

import app.common.ImageSelector
import kotlinx.collections.immutable.ImmutableList
import app.episode.item.MoreInformation
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.ui.compose.AgeLimitUiModel
import ui.model.WatchProgress
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.TemplatedLinkDto
import no.renrolor.tv.library.series.data.network.model.program.ContributorDto

/**
 * Sealed, so a when over it can be exhaustive across its implementations without an else branch.
 */
sealed interface ProgramUiModel {
    val programId: String
    val title: String
    /**
     * Declared as ImmutableList, so callers cannot modify the images through this type.
     */
    val images: ImmutableList<ImageSelector.Image>
    /**
     * Null when there is no availability text; each variant pairs it with its own expires and
     * isAvailabilityVisible flags.
     */
    val availabilityText: String?
    val programDescription: String
    val selrilixUrl: SimpleLinkDto
    val playerNavigationModel: PlayerNavigationModelLegacy
    val shareLink: TemplatedLinkDto?
    val programWatchProgress: WatchProgress?
    val moreInformation: MoreInformation
    /**
     * A plain List rather than ImmutableList like images, so the declared type does not stop a
     * mutable list being passed in.
     */
    val contributors: List<ContributorDto>
    val ageLimit: AgeLimitUiModel?
    val linkButton: LinkButtonUiModel?


    data class StandaloneProgram(
        override val programId: String,
        override val title: String,
        override val images: ImmutableList<ImageSelector.Image>,
        override val availabilityText: String?,
        val expires: Boolean,
        val isAvailabilityVisible: Boolean,
        override val programDescription: String,
        override val selrilixUrl: SimpleLinkDto,
        override val playerNavigationModel: PlayerNavigationModelLegacy,
        override val shareLink: TemplatedLinkDto?,
        override val programWatchProgress: WatchProgress?,
        override val moreInformation: MoreInformation,
        override val contributors: List<ContributorDto>,
        override val ageLimit: AgeLimitUiModel?,
        override val linkButton: LinkButtonUiModel?,
    ) : ProgramUiModel

    /**
     * Adds seriesTitle and seriesLink to the shared fields; both are nullable, so an episode need
     * not have either.
     */
    data class Episode(
        override val programId: String,
        override val title: String,
        val seriesTitle: String?,
        val seriesLink: SimpleLinkDto?,
        override val images: ImmutableList<ImageSelector.Image>,
        override val availabilityText: String?,
        val expires: Boolean,
        val isAvailabilityVisible: Boolean,
        override val programDescription: String,
        override val selrilixUrl: SimpleLinkDto,
        override val playerNavigationModel: PlayerNavigationModelLegacy,
        override val shareLink: TemplatedLinkDto?,
        override val programWatchProgress: WatchProgress?,
        override val moreInformation: MoreInformation,
        override val contributors: List<ContributorDto>,
        override val ageLimit: AgeLimitUiModel?,
        override val linkButton: LinkButtonUiModel?,
    ) : ProgramUiModel
}
