/*
 * Holds a data section of live plugs with an optional title and a flag for hiding their
 * descriptions.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.LivePlug

data class EditorialSection(
    override val sectionId: String,
    override val plugs: ImmutableList<LivePlug>,
    override val title: String?,
    override val explanation: String?,
    val hideDescription: Boolean,
) : LayoutSection, ContentSection, PlugContainer<LivePlug>, PlugsProvider {
}
