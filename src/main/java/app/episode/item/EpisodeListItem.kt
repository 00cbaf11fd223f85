/*
 * Describes one row of an episode list as a sealed interface with four immutable data-class
 * variants: Playable, Disabled, Locked and Hidden. Each variant has the shared fields declared on
 * the interface plus its own id, accessibility text and optional experiment. Only Playable adds
 * watch progress and a player navigation model. Because the interface is sealed, a when over it is
 * exhaustive, so adding a variant makes each such when fail to compile until it handles the new
 * case.
 */
package app.episode.item

import androidx.compose.runtime.Immutable
import app.compose3.SelrilixString
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.ui.compose.AgeLimitUiModel
import snowplow.types.SnowplowExperiment
import snowplow.types.SnowplowPlug
import ui.model.WatchProgress

/**
 * Only the fields declared here can be read without first narrowing to a variant; id is not among
 * them, so reading it takes a cast or a when.
 */
sealed interface EpisodeListItem {
    val prfId: String?
    val seasonId: String?
    val title: SelrilixString
    val subtitle: SelrilixString?
    val scrollToEpisodeList: Boolean
    val snowplowPlug: SnowplowPlug
    val ageLimit: AgeLimitUiModel?

    @Immutable
    data class Playable(
        val id: String,
        override val prfId: String?,
        override val seasonId: String?,
        override val title: SelrilixString,
        override val subtitle: SelrilixString?,
        val accessibilityText: String,
        override val scrollToEpisodeList: Boolean,
        override val snowplowPlug: SnowplowPlug,
        val experiment: SnowplowExperiment?,
        override val ageLimit: AgeLimitUiModel?,
        val progress: WatchProgress?,
        val playerNavigationModel: PlayerNavigationModelLegacy
    ) : EpisodeListItem

    /**
     * Same fields as Playable minus progress and playerNavigationModel, so a row in this state has
     * no navigation model to pass on.
     */
    @Immutable
    data class Disabled(
        val id: String,
        override val prfId: String?,
        override val seasonId: String?,
        override val title: SelrilixString,
        override val subtitle: SelrilixString?,
        val accessibilityText: String,
        override val scrollToEpisodeList: Boolean,
        override val snowplowPlug: SnowplowPlug,
        val experiment: SnowplowExperiment?,
        override val ageLimit: AgeLimitUiModel?
    ) : EpisodeListItem

    @Immutable
    data class Locked(
        val id: String,
        override val prfId: String?,
        override val seasonId: String?,
        override val title: SelrilixString,
        override val subtitle: SelrilixString?,
        val accessibilityText: String,
        override val scrollToEpisodeList: Boolean,
        override val snowplowPlug: SnowplowPlug,
        val experiment: SnowplowExperiment?,
        override val ageLimit: AgeLimitUiModel?
    ) : EpisodeListItem

    /**
     * Its field list is identical to Disabled and Locked; the class alone tells these three apart,
     * and equal field values in different variants are still unequal.
     */
    @Immutable
    data class Hidden(
        val id: String,
        override val prfId: String?,
        override val seasonId: String?,
        override val title: SelrilixString,
        override val subtitle: SelrilixString?,
        val accessibilityText: String,
        override val scrollToEpisodeList: Boolean,
        override val snowplowPlug: SnowplowPlug,
        val experiment: SnowplowExperiment?,
        override val ageLimit: AgeLimitUiModel?
    ) : EpisodeListItem
}
