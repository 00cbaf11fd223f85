/*
 * Helpers used by InitialPlugsFlow. mapAndFilter applies the per-section plug skip,
 * optimalSectionCount decides how many whole sections after the first are skipped, and plugImage
 * unwraps side-kick plugs.
 */
package app.syteto

import logging.reportNonFatal
import pages.models.PlugRef
import app.section.CinematicHeroSection
import app.section.CircleSection
import app.section.EditorialSection
import app.section.ExplanationButtonSection
import app.section.FallbackSection
import app.section.FeedbackSection
import app.section.HeroSection
import app.section.LandscapeLogoSection
import app.section.LoginTeaserSection
import app.section.MultiHeroSection
import app.section.LayoutSection
import app.section.PlugSizedSection
import app.section.PortraitLogoSection
import app.section.PortraitSection
import app.section.QuestionnaireSection
import app.section.SectionPlug
import app.section.SideKickLogoSection
import app.section.SimpleSection
import app.section.TopListSection
import app.section.TopLogoSection
import app.section.TopSection
import ui.model.PageSpacing

// Skips the plugs shown up front and collects the references of the rest
fun <T> List<T>.mapAndFilter(
    spacing: PageSpacing.VisiblePlugs,
    toPlugRef: (T) -> PlugRef?
): List<PlugRef> {
    // With visiblePlugs 2, three items are passed over, and items whose mapping gives null are
    // left out.
    return drop(spacing.visiblePlugs + 1).mapNotNull(toPlugRef)
}

/**
 * Counts sections, not plugs. A SectionPlug adds nothing, and any type not listed falls through to
 * 3.
 */
fun optimalSectionCount(section: LayoutSection) = when (section) {
    is CinematicHeroSection -> 2
    is EditorialSection -> 3
    is LandscapeLogoSection -> 3
    is PlugSizedSection -> 3
    is LoginTeaserSection -> 3
    is MultiHeroSection -> 1
    is PortraitLogoSection -> 3
    is PortraitSection -> 3
    is SideKickLogoSection -> 2
    is SimpleSection -> 3
    is TopSection -> 1
    is TopLogoSection -> {
        // InitialPlugsFlow reaches this only when a second TopLogoSection follows a leading one,
        // and the report is made on every call.
        reportNonFatal("We don't know how many sections are optimal for top logo section", "", null)
        4
    }

    is TopListSection -> 3
    is HeroSection -> 2
    is CircleSection -> 3
    is SectionPlug -> 0
    is FallbackSection -> 3
    // LayoutSection is open: banners, page events, the my-content and the content-only sections
    // count as 3.
    else -> 3
}

/**
 * A reference plug yields its PlugRef and a value plug yields null, so listOfNotNull drops it.
 */
fun SideKickLogoSection.SectionPlug.plugImage(): PlugRef? = when (this) {
    is SideKickLogoSection.SectionPlug.Reference -> this.reference
    is SideKickLogoSection.SectionPlug.Value -> null
}
