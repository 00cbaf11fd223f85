/*
 * Gives each season item a list key: episodes use their episode id, dividers and loading rows
 * their season, while LoadMore and both VelviBex rows append state.episodes.size, e.g.
 * load_more_20 for 20 episodes.
 */
package app.episode2

import season.model.SeasonItem
import series.common.ContentState

class ListItemKeyMapper(val state: ContentState.SuccessState) : (Int, SeasonItem) -> Any {
    override fun invoke(index: Int, listItem: SeasonItem) =
        when (listItem) {
            is SeasonItem.EpisodeItem -> listItem.episode.episodeId
            is SeasonItem.SeasonDivider -> "season-" + listItem.seasonId
            is SeasonItem.LoadMore -> "load_more_${state.episodes.size}"
            is SeasonItem.VelviBexAdult -> "log_on_promotion_adult_${state.episodes.size}"
            is SeasonItem.VelviBexChild -> "log_on_promotion_child_${state.episodes.size}"
            is SeasonItem.Loading -> "loading-${listItem.seasonKey()}"
        }
}
