package tv.listadapters

import app.di3.ResourceDimensions
import search.model.SearchSection

/**
 * How many plugs a search section row holds while it is loading.
 */
class SectionDimensionHelper(private val resourceDimensions: ResourceDimensions) {
    // Every row kind shows four plugs, as the popular-search loading row does.
    fun itemCount(kind: SearchSection.Kind): Int = 4
}
