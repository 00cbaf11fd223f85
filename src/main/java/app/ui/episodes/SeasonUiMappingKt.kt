/*
 * Maps each season to one UI model that carries its episode rows, built by toEpisodeItems with
 * season dividers on. Also answers whether a season holds a given program id.
 */
package app.ui.episodes

import app.series2.Season
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import season.model.SeasonUiModel

/**
 * An empty episode list gives false; otherwise this is true if any episode's prf id equals
 * programId.
 */
fun Season.containsEpisode(programId: String): Boolean {
    val list = episodes
    return if (list.isNotEmpty()) {
        list.any { it.episodePrfId == programId }
    } else { false }
}

fun List<Season>.mapToUiModels(
    highlightedSeasonId: String,
    currEpId: String?,
    availCheck: Boolean
): PersistentList<SeasonUiModel> {
    val builderLocal = persistentListOf<SeasonUiModel>().builder()
    for (wrapper in this) {
        // Active only when the id matches highlightedSeasonId exactly.
        val active = highlightedSeasonId == wrapper.seasonId.id
        // availCheck goes in as isPl, which toEpisodeItems passes on as the favourite tag.
        val targetTheme = wrapper.episodes.toEpisodeItems(wrapper.loadMoreUrl, availCheck, currEpId, true)
        val packaged = SeasonUiModel(
            wrapper.seasonId,
            wrapper.title,
            active,
            targetTheme,
            wrapper.hasAvailableEpisodes,
            persistentListOf()
        )
        builderLocal.add(packaged)
    }
    return builderLocal.build()
}
