/*
 * Sealed section type that adds hideDescription and plugSize to a layout and content section.
 * Value implements it with a list of OverlayPlug items and also acts as a PlugContainer and a
 * PlugsProvider.
 */
package app.section

import app.plug.OverlayPlug
import kotlinx.collections.immutable.ImmutableList

public sealed interface PlugSizedSection : LayoutSection, ContentSection {
    public val hideDescription: Boolean
    public val plugSize: PlugSize

    public data class Value(
        override val sectionId: String,
        override val plugs: ImmutableList<OverlayPlug>,
        override val title: String?,
        override val explanation: String?,
        override val hideDescription: Boolean,
        override val plugSize: PlugSize,
    ) : PlugSizedSection, PlugContainer<OverlayPlug>, PlugsProvider {
    }
}
