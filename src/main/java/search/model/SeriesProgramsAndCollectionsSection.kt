/*
 * Groups series, program and collection results at a given section index, with equality and
 * hashing over the index and the plug list.
 */
package search.model

import kotlinx.collections.immutable.ImmutableList

class SeriesProgramsAndCollectionsSection (
    val sectionIndex: Int,
    val plugs: ImmutableList<SeriesProgramsOrCollection>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeriesProgramsAndCollectionsSection) return false
        if (sectionIndex != other.sectionIndex) return false
        if (plugs != other.plugs) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is seeded with sectionIndex; for example, index 0 gives 31 times 0 plus the
        // list hash, which is just the list hash.
        var result = sectionIndex

        result = 31 * result + plugs.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeriesProgramsAndCollectionsSection(sectionIndex=$sectionIndex, plugs=$plugs)"
    }


}
