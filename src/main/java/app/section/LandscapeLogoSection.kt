/*
 * Section model that lists tracked plugs at a shared plugSize and exposes them both as a
 * PlugContainer of TrackedPlug and as a PlugsProvider.
 */
package app.section

import app.plug.TrackedPlug
import kotlinx.collections.immutable.ImmutableList

public data class LandscapeLogoSection(
    public override val sectionId: String,
    public override val plugs: ImmutableList<TrackedPlug>,
    public override val title: String?,
    public override val explanation: String?,
    public val plugSize: PlugSize,
) : LayoutSection, ContentSection, PlugContainer<TrackedPlug>, PlugsProvider {

    /**
     * Prints all five constructor fields in declaration order.
     */
    override fun toString(): String {
        return "LandscapeLogoSection(sectionId=$sectionId, plugs=$plugs, title=$title, explanation=$explanation, plugSize=$plugSize)"
    }
}
