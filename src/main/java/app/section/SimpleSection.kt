package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.SimplePlug

/**
 * A simple Section with just a certain number of plugs.
 */
data class SimpleSection internal constructor(
    override val sectionId: String,
    override val plugs: ImmutableList<SimplePlug>,
    override val title: String?,
    override val explanation: String? = null,
) : LayoutSection, ContentSection, PlugContainer<SimplePlug>, PlugsProvider {
}
