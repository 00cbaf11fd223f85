/*
 * Empty placeholder section with the fixed id "fallback", no plugs, no title and no explanation,
 * in which every instance equals every other.
 */
package app.section

import app.plug.PlugIdentity as Plug
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

class FallbackSection : LayoutSection, ContentSection, PlugContainer<Plug> {
    override val sectionId: String = "fallback"
    override val plugs: ImmutableList<Plug> = persistentListOf()
    override val title: String? = null
    override val explanation: String? = null

    /**
     * Equality ignores state entirely, so any two FallbackSection objects compare equal, which is
     * consistent because all of their values are constants.
     */
    override fun equals(other: Any?): Boolean = this === other || other is FallbackSection

    // All instances are equal, so they share one hash code.
    override fun hashCode(): Int = sectionId.hashCode()

    override fun toString(): String =
        "FallbackSection(sectionId=null, plugs=null, title=null, explanation=null)"
}
