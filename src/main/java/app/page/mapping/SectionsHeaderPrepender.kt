/*
 * Puts the header in front of the sections unless the header is null or the first section is a
 * MultiHeroSection; an empty list makes first() throw.
 */
package app.page.mapping

import app.section.LayoutSection
import app.section.MultiHeroSection

class SectionsHeaderPrepender(private val header: LayoutSection?) :
    (List<LayoutSection>) -> List<LayoutSection> {
    override fun invoke(sections: List<LayoutSection>): List<LayoutSection> {
        val plugSection =
            sections //should not add header to a multihero page layout
        return if (plugSection.first() is MultiHeroSection || header == null) plugSection
        else listOf(header) + plugSection
    }

}
