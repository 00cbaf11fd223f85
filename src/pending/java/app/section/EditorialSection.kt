package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.LivePlug

data class EditorialSection(
    override val sectionId: String,
    override val plugs: ImmutableList<LivePlug>,
    override val title: String?,
    val explanation: String?,
    val hideDescription: Boolean,
) : LayoutSection, ContentSection, PlugContainer<LivePlug>, ProvidesPlugs {

    /**
     * The plug id mirrors the explanation, which has no default and may be null.
     */
    override val plugId: String?
        get() = explanation
}
