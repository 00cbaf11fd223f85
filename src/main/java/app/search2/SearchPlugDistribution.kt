package app.search2

import ui.model.PageSpacing

/**
 * Distributed visible plugs per search category.
 */
data class SearchPlugDistribution(
    val popular: PageSpacing.VisiblePlugs,
    val seriesProgramCollection: PageSpacing.VisiblePlugs,
    val episode: PageSpacing.VisiblePlugs
)
