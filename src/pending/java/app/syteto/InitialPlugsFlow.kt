package app.syteto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.logMessage
import pages.models.PlugRef
import app.plug.CompactPlug
import app.plug.LandscapePlug
import app.plug.LivePlug
import app.plug.NavigablePlug
import app.plug.OverlayPlug
import reporting.DefaultLogger
import section.BannerSection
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
import app.section.PageEvent
import section.PageSection
import app.section.PlugSizedSection
import app.section.PortraitLogoSection
import app.section.PortraitSection
import app.section.QuestionnaireSection
import app.section.Section
import app.section.SectionPlug
import app.section.SideKickLogoSection
import app.section.SimpleSection
import app.section.TopListSection
import app.section.TopLogoSection
import app.section.TopSection
import ui.model.PageSpacing

/**
 * Turns each list of page sections into the plug references that lie beyond the first screen,
 * emitting one list per upstream emission.
 */
class InitialPlugsFlow(val source: Flow<List<PageSection>>, val config: PagePlugDistribution) : Flow<List<PlugRef>> {
    override suspend fun collect(collector: FlowCollector<List<PlugRef>>) {
        // Each collect wraps the downstream collector, so the mapping runs once per section list
        // and keeps upstream order.
        source.collect(Collector(collector))
    }

    inner class Collector(private val downstream: FlowCollector<List<PlugRef>>) : FlowCollector<List<PageSection>> {
        override suspend fun emit(sections: List<PageSection>) {
            // An empty section list emits an empty list, never nothing, so downstream always sees
            // one result per input.
            val plugs: List<PlugRef> = sections
                .firstOrNull()?.let { firstSection ->
                    val drop = if (firstSection is TopLogoSection) {
                        // A leading top logo section is skipped together with the section after it
                        val other = sections.getOrNull(1)
                        if (other == null) {
                            // A lone top logo section leaves drop at 0, so the single section is
                            // still skipped by the drop of one below.
                            logMessage("Found no sections other than top logo section", "", null, DefaultLogger)
                            0
                        } else {
                            // The extra one counts the section after the top logo; with a
                            // following hero (2) the total dropped is 1 + 3 = 4 sections.
                            optimalSectionCount(other) + 1
                        }
                    } else {
                        optimalSectionCount(firstSection)
                    }

                    // The first section is always skipped, then as many as optimalSectionCount
                    // gives, e.g. a leading editorial section skips 1 + 3 = 4 sections.
                    sections
                        .drop(1 + drop)
                        .flatMap { section ->
                            when (section) {
                                is SectionPlug -> emptyList()
                                is BannerSection -> emptyList()
                                is CinematicHeroSection -> when (val plug = section.plug) {
                                    is CinematicHeroSection.CinematicHeroPlug.ReferencePlug -> listOf(plug.reference)
                                    is CinematicHeroSection.CinematicHeroPlug.ContentPlug -> emptyList()
                                }

                                is CircleSection -> section.plugs.drop(config.circle.visiblePlugs + 1).mapNotNull { item ->
                                    when (item) {
                                        is NavigablePlug.NavigablePlugReference -> item.reference
                                        is NavigablePlug.NavigablePlugContent -> null
                                    }
                                }

                                is EditorialSection -> section.plugs.drop(config.editorial.visiblePlugs + 1).mapNotNull { item ->
                                    when (item) {
                                        is LivePlug.LivePlugReference -> item.reference
                                        is LivePlug.LivePlugContent -> null
                                    }
                                }

                                is ExplanationButtonSection -> emptyList()
                                is FallbackSection -> section.plugs.drop(config.fallback.visiblePlugs + 1)
                                is FeedbackSection -> emptyList()
                                is HeroSection -> when (val plug = section.plug) {
                                    is HeroSection.Plug.Reference2 -> listOf(plug.reference)
                                    is HeroSection.Plug.Content -> emptyList()
                                }

                                is LandscapeLogoSection -> section.plugs.mapAndFilter(config.landscape.medium) {
                                    // Logo plugs yield their generated image value as the
                                    // reference; null values are dropped by mapAndFilter.
                                    it.generatedImageUrl
                                }

                                is PlugSizedSection.Value<*> -> {
                                    // Sized sections reuse the medium landscape spacing, so
                                    // changing that config shifts both kinds.
                                    section.plugs.drop(config.landscape.medium.visiblePlugs + 1).mapNotNull {
                                        when (it) {
                                            is OverlayPlug.OverlayPlugReference -> it.reference
                                            is OverlayPlug.OverlayPlugContent -> null
                                        }
                                    }
                                }

                                is LoginTeaserSection -> emptyList()
                                is MultiHeroSection -> {
                                    // A fractional spacing becomes a whole plug count: 0.4 gives 1
                                    // / 0.4 = 2.5, truncated to 2 visible plugs.
                                    val spacing = when (val spacing = config.multiHero) {
                                        is PageSpacing.FractionSpacing -> PageSpacing.VisiblePlugs(
                                            visiblePlugs = (1 / spacing.percentage).toInt(),
                                            PageSpacing.VisiblePlugs.Extra.Fraction(0f)
                                        )

                                        is PageSpacing.VisiblePlugs -> spacing
                                    }
                                    // Plugs with inline content carry no reference and are left
                                    // out; only reference plugs count past the visible ones.
                                    section.plugs.drop(spacing.visiblePlugs + 1).mapNotNull {
                                        when (it) {
                                            is MultiHeroSection.Plug.Reference2 -> it.reference
                                            is MultiHeroSection.Plug.Content -> null
                                        }
                                    }
                                }

                                is SimpleSection -> section.plugs.mapAndFilter(config.simple) {
                                    // Same skip-then-collect rule as the other logo sections,
                                    // using the simple spacing.
                                    it.generatedImageUrl
                                }

                                is Section -> when (section) {
                                    is Section.EmptySection,
                                    is Section.ErrorSection,
                                    is Section.LoadingSection,
                                    is Section.NormalSection -> emptyList()
                                }

                                is TopSection -> emptyList()
                                is PortraitLogoSection -> section.plugs.mapAndFilter(config.portrait.medium) {
                                    it.generatedImageUrl
                                }

                                is PortraitSection -> section.plugs.drop(config.portrait.medium.visiblePlugs + 1).mapNotNull {
                                    // Portrait and top list sections both use the medium portrait
                                    // spacing.
                                    when (it) {
                                        is LandscapePlug.Reference2 -> it.reference
                                        is LandscapePlug.Content -> null
                                    }
                                }

                                is SideKickLogoSection -> listOfNotNull(
                                    section.bigPlug.plugImage(),
                                    section.firstSmallPlug.plugImage(),
                                    section.secondSmallPlug.plugImage()
                                )

                                is TopListSection -> section.plugs.drop(config.portrait.medium.visiblePlugs + 1).mapNotNull {
                                    // Top list sections share the portrait spacing rather than one
                                    // of their own.
                                    when (it) {
                                        is CompactPlug.Reference2 -> it.reference
                                        is CompactPlug.Content -> null
                                    }
                                }

                                is TopLogoSection -> emptyList()
                                is QuestionnaireSection -> emptyList()
                                is PageEvent -> emptyList()
                            }
                        }
                } ?: emptyList()

            // The result is emitted even when empty, so collectors can clear earlier results.
            downstream.emit(plugs)
        }
    }
}
