/*
 * Has the same shape as PortraitLogoSection but holds LandscapePlug items, and one plugs property
 * serves both PlugContainer and PlugsProvider.
 */
package app.section

import kotlinx.collections.immutable.ImmutableList
import app.plug.LandscapePlug

data class PortraitSection(
    override val sectionId: String,
    override val plugs: ImmutableList<LandscapePlug>,
    override val title: String?,
    override val explanation: String?,
    val plugSize: PlugSize
) : ContentSection, LayoutSection, PlugContainer<LandscapePlug>, PlugsProvider
