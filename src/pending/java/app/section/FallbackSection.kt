package app.section

import app.section.Plug
import kotlinx.collections.immutable.ImmutableList

class FallbackSection : LayoutSection, ContentSection, PlugContainer<Plug> {
    override val sectionId: String? = null
    override val plugs: ImmutableList<app.section.Plug>? = null
    override val title: String? = null
    override val plugId: String? = null

    /**
     * Every FallbackSection is equal to every other, so instances can stand in for one another in
     * comparisons.
     */
    override fun equals(other: Any?): Boolean = this === other || other is FallbackSection

    // Hashing fails the same way as hashing a null property would.
    override fun hashCode(): Int = throw NullPointerException()

    override fun toString(): String =
        "FallbackSection(sectionId=null, plugs=null, title=null, explanation=null)"
}
