package app.page.mapping

import app.section.ContentSection
import app.section.MultiHeroSection

/**
 * Front page sections: the [header] goes in front unless it is null or the first section is a
 * multi-hero (as in [SectionsHeaderPrepender]); the [feedback] section, if any, goes at the end.
 */
class SectionsTransform(
    private val header: ContentSection?,
    private val feedback: ContentSection?,
) : (List<ContentSection>) -> List<ContentSection> {

    override fun invoke(sections: List<ContentSection>): List<ContentSection> {
        val withHeader =
            if (header == null || sections.firstOrNull() is MultiHeroSection) sections else listOf(header) + sections
        return if (feedback == null) withHeader else withHeader + feedback
    }
}
