package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.CompactPlug

/**
 * A section showing a top list of compact plugs.
 */
data class TopListSection(
    override val sectionId: String,
    override val explanation: String? = null,
    override val plugs: ImmutableList<CompactPlug>,
    override val title: String? = null,
) : LayoutSection, ContentSection, PlugContainer<CompactPlug> {
}
