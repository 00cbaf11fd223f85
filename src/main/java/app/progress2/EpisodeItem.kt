/*
 * Models one row of an episode list as one of several variants. Each variant carries the episode
 * identifiers, shared display details and a program-page navigation model, plus only the
 * capabilities that suit its availability state: progress, availability text, highlight, new badge
 * or player navigation. EpisodeItemFactory turns a ContentItem into a variant. It first builds the
 * shared details, the program-page model and a player model seeded with the resume position, then
 * chooses the variant from the availability status and the age-limit block flag. Consumers can
 * check the small capability interfaces instead of matching concrete classes.
 */
package app.progress2

import app.navigation.legacy.PlaybackExtras
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.episode.ContentItem
import app.ui.compose.AgeLimitUiModel
import app.common.ImageSelector
import epg.PlayerSeekTime
import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.model.StreamType
import no.renrolor.tv.core.common.navigation.legacy.ScreenType
import no.renrolor.tv.library.series.data.network.model.common.AvailabilityStatus

/**
 * Members every variant must supply; all of them are filled from the same ContentItem fields by
 * the factory below.
 */
interface EpisodeItem {
    val episodeId: String
    val seasonId: SeasonId
    val episodePrfId: String
    val episodeDetails: EpisodeDetailsUiModel
    val navigationModel: ProgramPageNavigationModelLegacy

    /**
     * Playable episode. It is the only variant that implements HasNewBadge, and its
     * newBadgeContentDescription comes from the content item's metadata accessibilityValue.
     */
    data class Available(
        override val episodeId: String,
        override val episodePrfId: String,
        override val seasonId: SeasonId,
        override val episodeDetails: EpisodeDetailsUiModel,
        override val navigationModel: ProgramPageNavigationModelLegacy,
        override val progress: ProgressState,
        override val isHighlighted: Boolean,
        override val isNew: Boolean,
        val newBadgeContentDescription: String?,
        override val playerNavigationModel: PlayerNavigationModelLegacy
    ) : EpisodeItem, HasProgress, Highlightable, HasNewBadge, HasPlayerNavigation

    /**
     * Still playable but with a limited availability window, so it adds availabilityText to the
     * Available capabilities and drops the new badge.
     */
    data class Expires(
        override val episodeId: String,
        override val episodePrfId: String,
        override val seasonId: SeasonId,
        override val episodeDetails: EpisodeDetailsUiModel,
        override val navigationModel: ProgramPageNavigationModelLegacy,
        override val availabilityText: String?,
        override val progress: ProgressState,
        override val isHighlighted: Boolean,
        override val playerNavigationModel: PlayerNavigationModelLegacy
    ) : EpisodeItem, HasProgress, HasAvailabilityText, Highlightable, HasPlayerNavigation

    /**
     * Has progress and availability text but no player navigation model, so nothing reachable
     * through this variant can start playback.
     */
    data class Expired(
        override val episodeId: String,
        override val episodePrfId: String,
        override val seasonId: SeasonId,
        override val episodeDetails: EpisodeDetailsUiModel,
        override val navigationModel: ProgramPageNavigationModelLegacy,
        override val availabilityText: String?,
        override val progress: ProgressState
    ) : EpisodeItem, HasAvailabilityText, HasProgress, EpisodeMarker

    /**
     * Carries only availability text beyond the common members: it has no progress, highlight or
     * player model.
     */
    data class Coming(
        override val episodeId: String,
        override val episodePrfId: String,
        override val seasonId: SeasonId,
        override val episodeDetails: EpisodeDetailsUiModel,
        override val availabilityText: String?,
        override val navigationModel: ProgramPageNavigationModelLegacy
    ) : EpisodeItem, HasAvailabilityText, EpisodeMarker

    /**
     * Keeps a playerNavigationModel but does not implement HasPlayerNavigation, so checks against
     * that interface do not match it. It also drops progress and the new badge.
     */
    data class AgeLocked(
        override val episodeId: String,
        override val episodePrfId: String,
        override val seasonId: SeasonId,
        override val episodeDetails: EpisodeDetailsUiModel,
        override val navigationModel: ProgramPageNavigationModelLegacy,
        override val isHighlighted: Boolean,
        val playerNavigationModel: PlayerNavigationModelLegacy
    ) : EpisodeItem, EpisodeMarker, Highlightable

    /**
     * Memberless marker implemented by Expired, Coming and AgeLocked, the variants that are
     * neither Available nor Expires.
     */
    interface EpisodeMarker

    /**
     * Display data shared by all variants. Title, description and season title are never null
     * because the factory substitutes empty strings.
     */
    data class EpisodeDetailsUiModel(
        val episodeTitle: String,
        val episodeDescription: String,
        val seasonTitle: String,
        val ageLimit: AgeLimitUiModel?,
        val duration: String,
        val episodeImageUrl: ImmutableList<ImageSelector.Image>,
    )

    interface HasAvailabilityText {
        val availabilityText: String?
    }

    interface HasProgress {
        /**
         * Declared nullable here, while each implementing variant narrows it to a non-null
         * ProgressState.
         */
        val progress: ProgressState?
    }

    interface Highlightable {
        val isHighlighted: Boolean
    }

    interface HasNewBadge {
        val isNew: Boolean
    }

    interface HasPlayerNavigation {
        val playerNavigationModel: PlayerNavigationModelLegacy
    }

    /**
     * Stateless mapper from a network ContentItem to the matching EpisodeItem variant.
     */
    object EpisodeItemFactory {
        /**
         * The caller supplies the highlight, new-badge and age-limit decisions; this method only
         * routes them into the chosen variant.
         */
        fun create(
            contentItem: ContentItem,
            seriesId: String,
            isHighlighted: Boolean,
            isNew: Boolean,
            ageLimitUiModel: AgeLimitUiModel?,
            seasonId: SeasonId,
            seasonTitle: String?,
        ): EpisodeItem {

            val episodeTitle = contentItem.titles.title
            // A missing subtitle becomes an empty description rather than null.
            val episodeDescription = contentItem.titles.subtitle ?: ""

            // The explicit seasonTitle argument wins. Without it the title of the item's titled
            // link is used, and otherwise "". For example, null plus a link title "Season 2" gives
            // "Season 2".
            val seasonTitle = seasonTitle ?: contentItem.links.titledLink?.title ?: ""

            val duration = contentItem.durationText
            // A null image list maps to an empty list instead of failing.
            val image = contentItem.images?.map { ImageSelector.Image(it.url, it.width) }.orEmpty()
                .toImmutableList()
            val episodeDetailsUiModel = EpisodeDetailsUiModel(
                episodeTitle = episodeTitle,
                episodeDescription = episodeDescription,
                seasonTitle = seasonTitle,
                ageLimit = ageLimitUiModel,
                duration = duration,
                episodeImageUrl = image
            )
            // Opens the series program page addressed by the item's self link and slug, whatever
            // variant is chosen below.
            val navigationModel =
                ProgramPageNavigationModelLegacy(
                    halLink = contentItem.links.self,
                    programId = contentItem.slug,
                    screenType = ScreenType.SERIES
                )
            // Resume position in milliseconds. It is null when progress, inProgress or its time is
            // missing, which leaves the seek time unset.
            val seekTime = PlayerSeekTime.NormalSeekTime(contentItem.progress?.inProgress?.time?.toMillis())
            // Playback starts with the playability check marked as not passed and the stream
            // treated as on-demand.
            val playbackExtras = PlaybackExtras(contentItem.titles.title, seekTime, playabilityCheckHasPassed = false, streamType = StreamType.ONDEMAND)
            // Built for every item even though Coming and Expired discard it. The back link points
            // to the series catalog, for example seriesId "abc" gives "/tv/catalog/series/abc".
            val playerNavigationModel =
                PlayerNavigationModelLegacy(
                    id = contentItem.slug,
                    navigationType = NavigationType.PLAYER,
                    metadataHalLink = contentItem.links.next,
                    playbackExtras = playbackExtras,
                    backLink = SimpleLinkDto(href = "/tv/catalog/series/$seriesId")
                )

            // Used as an expression, so every AvailabilityStatus value must be handled; adding a
            // status without a branch here fails to compile.
            return when (contentItem.availability.status) {
                AvailabilityStatus.AVAILABLE -> {
                    // Comparing with true treats a null age-limit model the same as an unblocked
                    // one, so only an explicit block produces AgeLocked.
                    if (ageLimitUiModel?.isBlocked == true) {
                        AgeLocked(
                            episodeId = contentItem.id,
                            episodePrfId = contentItem.slug,
                            episodeDetails = episodeDetailsUiModel,
                            navigationModel = navigationModel,
                            isHighlighted = isHighlighted,
                            playerNavigationModel = playerNavigationModel,
                            seasonId = seasonId
                        )
                    } else {
                        // Progress is derived again from the raw progress DTO, separately from the
                        // seek time computed above.
                        Available(
                            episodeId = contentItem.id,
                            episodePrfId = contentItem.slug,
                            episodeDetails = episodeDetailsUiModel,
                            navigationModel = navigationModel,
                            progress = ProgressState.fromProgressDto(contentItem.progress),
                            isHighlighted = isHighlighted,
                            isNew = isNew,
                            newBadgeContentDescription = contentItem.metadata?.accessibilityValue,
                            playerNavigationModel = playerNavigationModel,
                            seasonId = seasonId
                        )
                    }
                }

                AvailabilityStatus.EXPIRES -> {
                    // Same block rule as for AVAILABLE, so an expiring but blocked episode also
                    // becomes AgeLocked and loses its availability text.
                    if (ageLimitUiModel?.isBlocked == true) {
                        AgeLocked(
                            episodeId = contentItem.id,
                            episodePrfId = contentItem.slug,
                            episodeDetails = episodeDetailsUiModel,
                            navigationModel = navigationModel,
                            isHighlighted = isHighlighted,
                            playerNavigationModel = playerNavigationModel,
                            seasonId = seasonId
                        )
                    } else {
                        // availabilityText is null when the availability has no label flag. When
                        // the flag is set, a null label becomes "".
                        Expires(
                            episodeId = contentItem.id,
                            episodePrfId = contentItem.slug,
                            episodeDetails = episodeDetailsUiModel,
                            navigationModel = navigationModel,
                            availabilityText = if (contentItem.availability.hasLabel) contentItem.availability.label.orEmpty() else null,
                            progress = ProgressState.fromProgressDto(contentItem.progress),
                            isHighlighted = isHighlighted,
                            playerNavigationModel = playerNavigationModel,
                            seasonId = seasonId
                        )
                    }
                }

                // The age limit is not checked here, so an upcoming blocked episode still becomes
                // Coming.
                AvailabilityStatus.COMING -> {
                    Coming(
                        episodeId = contentItem.id,
                        episodePrfId = contentItem.slug,
                        episodeDetails = episodeDetailsUiModel,
                        navigationModel = navigationModel,
                        availabilityText = if (contentItem.availability.hasLabel) contentItem.availability.label.orEmpty() else null,
                        seasonId = seasonId
                    )
                }

                // Three distinct statuses, including UNKNOWN, all map to the same Expired variant
                // with its progress kept.
                AvailabilityStatus.NOT_AVAILABLE_ONLINE,
                AvailabilityStatus.EXPIRED,
                AvailabilityStatus.UNKNOWN -> {
                    Expired(
                        episodeId = contentItem.id,
                        episodePrfId = contentItem.slug,
                        episodeDetails = episodeDetailsUiModel,
                        navigationModel = navigationModel,
                        availabilityText = if (contentItem.availability.hasLabel) contentItem.availability.label.orEmpty() else null,
                        progress = ProgressState.fromProgressDto(contentItem.progress),
                        seasonId = seasonId
                    )
                }
            }

        }
    }

}
