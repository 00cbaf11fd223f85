package series.mapping

import app.series2.SeasonNode
import epg.SeasonId

/**
 * True when a navigation section, or one of its direct child seasons, has the given season id.
 */
fun List<SeasonNode.Season>.containsSeason(seasonId: SeasonId): Boolean =
    any { section -> section.seasonId == seasonId || section.filterSeasons().any { it.seasonId == seasonId } }
