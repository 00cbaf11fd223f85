/*
 * Holds a season's title and node, its navigation nodes and a visibility flag.
 */
package cg

import kotlinx.collections.immutable.ImmutableList
import app.series2.SeasonNode

data class SeasonOverlay(
    val title: String,
    val parentItem: SeasonNode.Season,
    val navigationSections: ImmutableList<SeasonNode>,
    val show: Boolean
)
