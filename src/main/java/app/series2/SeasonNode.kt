/*
 * Models a season tree for navigation, where each Season node can nest further nodes and
 * Placeholder is a data-free object node.
 */
package app.series2

import epg.SeasonId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import app.ui.text.UiText

sealed interface SeasonNode {
    data class Season(
        val title: UiText,
        val seasonId: SeasonId,
        val children: ImmutableList<SeasonNode> = persistentListOf(),
        val hasAvailableEpisodes: Boolean = true,
        val isSelected: Boolean = false,
    ) : SeasonNode {
        val hasChildren: Boolean
            get() = children.isNotEmpty()

        /**
         * Keeps only direct Season children and drops Placeholder nodes, without recursing into
         * grandchildren, so a Season with only placeholders yields an empty list.
         */
        fun filterSeasons(): ImmutableList<Season> {
            return children.filterIsInstance<Season>().toImmutableList()
        }
    }

    object Placeholder : SeasonNode
}
