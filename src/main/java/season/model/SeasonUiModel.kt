package season.model

import app.ui.text.UiText
import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList

/**
 * One season's display state: its list rows, selection and availability flags, and nested child
 * seasons of the same shape.
 */
data class SeasonUiModel(val seasonId: SeasonId, val name: UiText, val isSelected: Boolean, val episodes: ImmutableList<SeasonItem>, val hasAvailableEpisodes: Boolean, val children: ImmutableList<SeasonUiModel>)
