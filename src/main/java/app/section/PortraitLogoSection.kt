/*
 * Holds PortraitPlug items plus a PlugSize, and its single plugs property satisfies both
 * PlugContainer<PortraitPlug> and PlugsProvider's ImmutableList<Any>.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList
import app.plug.PortraitPlug

data class PortraitLogoSection(
    override val sectionId: String,
    override val plugs: ImmutableList<PortraitPlug>,
    override val title: String?,
    override val explanation: String?,
    val plugSize: PlugSize
) : LayoutSection, ContentSection, PlugContainer<PortraitPlug>, PlugsProvider
