package app.section

import app.plug.OverlayPlug
import collections.Image

public sealed interface PlugSizedSection : LayoutSection, ContentSection {
    /**
     * Shared by every PlugSizedSection so renderers can read size and description visibility
     * without knowing the case.
     */
    public val hideDescription: Boolean
    public val plugSize: PlugSize

    public data class Value(
        override val sectionId: String,
        override val plugs: Image,
        override val title: String?,
        private val explanation: String?,
        override val hideDescription: Boolean,
        override val plugSize: PlugSize,
    ) : PlugSizedSection, PlugContainer<OverlayPlug>, PlugsProvider {
        /**
         * Exposes the private explanation only through plugId; null explanation means null plug
         * id.
         */
        override val plugId: String?
            get() = explanation
    }
}
