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
    val explanation: String? = null,
) : LayoutSection, ContentSection, PlugContainer<SimplePlug>, ProvidesPlugs {

    /**
     * The constructor is internal, so only this module creates these; the plug id is the
     * explanation.
     */
    override val plugId: String?
        get() = explanation
}
