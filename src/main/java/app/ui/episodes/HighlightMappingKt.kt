/*
 * Rebuilds a two-level season tree with isSelected set from one season id. A child Season is
 * selected only on an exact id match, and non-Season children pass through unchanged. A top-level
 * season is selected if its own id matches or any of its children ends up selected. That keeps a
 * parent marked when one of its sub-seasons is chosen.
 */
package app.ui.episodes

import app.series2.SeasonNode
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

fun List<SeasonNode.Season>.setHighlighted(highlightedSeasonId: String): PersistentList<SeasonNode.Season> {
    val builderInst = persistentListOf<SeasonNode.Season>().builder()
    for (s in this) {
        val cBuilderInst = persistentListOf<SeasonNode>().builder()
        // Only one level is remapped; grandchildren keep their old flags.
        for (ch in s.children) {
            val mappedChildData = when (ch) {
                is SeasonNode.Season -> ch.copy(isSelected = ch.seasonId.id == highlightedSeasonId)
                else -> ch
            }
            cBuilderInst.add(mappedChildData)
        }

        val childColl = cBuilderInst.build()

        val dataActiveState = if (s.seasonId.id == highlightedSeasonId) {
            true
        } else {
            // Uses the rebuilt children, so the flags are the ones just set.
            childColl.any { subCh -> subCh is SeasonNode.Season && subCh.isSelected }
        }

        val topUpdated = s.copy(
            children = childColl,
            isSelected = dataActiveState
        )
        builderInst.add(topUpdated)
    }
    return builderInst.build()
}
