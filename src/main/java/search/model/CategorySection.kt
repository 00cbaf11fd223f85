/*
 * Wraps the category list shown as one result section, with equality and hashing based only on
 * that list.
 */
package search.model

import kotlinx.collections.immutable.ImmutableList

// The categories always form section index 1.
class CategorySection (
    val categories: ImmutableList<Category>
){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategorySection) return false
        if (categories != other.categories) return false
        return true
    }

    override fun hashCode(): Int {
        var result = 1

        result = 31 * result + categories.hashCode()
        return result
    }

    override fun toString(): String {
        // The class stores no index field, so toString prints the fixed value 1.
        return "CategorySection(sectionIndex=1, categories=$categories)"
    }


}
