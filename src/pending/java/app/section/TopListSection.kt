package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.CompactPlug

/**
 * A section showing a top list of compact plugs.
 */
data class TopListSection(
    override val sectionId: String,
    val explanation: String? = null,
    override val plugs: ImmutableList<CompactPlug>,
    override val title: String? = null,
) : LayoutSection, ContentSection, PlugContainer<CompactPlug> {
    /**
     * Reports the explanation as plug id, so it is null when none is set.
     */
    override val plugId: String?
        get() = explanation
}
