package app.section

import app.collections3.Image2
import app.plug.LandscapePlug

/**
 * Image2 plugs must fit ImmutableList to serve both plug interfaces.
 */
data class PortraitSection(
    override val sectionId: String,
    override val plugs: Image2<LandscapePlug>,
    override val title: String?,
    override val explanation: String?,
    val plugSize: PlugSize
) : ContentSection, LayoutSection, PlugContainer<LandscapePlug>, PlugsProvider
