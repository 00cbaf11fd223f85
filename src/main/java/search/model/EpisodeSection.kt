/*
 * Groups episode results under a title at a given section index, comparing and hashing by index,
 * episode list and title.
 */
package search.model

import kotlinx.collections.immutable.ImmutableList

class EpisodeSection (
    val sectionIndex: Int,
    val episodes: ImmutableList<EpisodeItem>,
    val title: String
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeSection) return false
        if (sectionIndex != other.sectionIndex) return false
        if (episodes != other.episodes) return false
        if (title != other.title) return false
        return true
    }

    override fun hashCode(): Int {
        // Seeding the hash with sectionIndex separates sections that differ only in position; for
        // example, index 2 starts at 2, then becomes 62 plus the list hash.
        var result = sectionIndex

        result = 31 * result + episodes.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpisodeSection(sectionIndex=$sectionIndex, episodes=$episodes, title=$title)"
    }


}
