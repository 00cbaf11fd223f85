package tv.listadapters

import search.model.SearchSection

/**
 * How many plugs a search section row holds while it is loading.
 */
class SectionDimensionHelper {
    // Every row kind shows four plugs, as the popular-search loading row does.
    fun itemCount(kind: SearchSection.Kind): Int = 4
}
