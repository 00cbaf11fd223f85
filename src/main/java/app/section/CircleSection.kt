package app.section

import kotlinx.collections.immutable.ImmutableList

import app.plug.NavigablePlug

/**
 * @property sectionId The unique identifier of this section.
 * @property plugs The content being rendered in this section.
 * @property title The optional title of this section.
 * @property explanation An optional explanation of this section.
 */
data class CircleSection internal constructor(
    override val sectionId: String,
    override val plugs: ImmutableList<NavigablePlug>,
    override val title: String?,
    override val explanation: String? = null,
) : LayoutSection, ContentSection, PlugContainer<NavigablePlug> {
}
