/*
 * Turns each list of page sections into the plug references lying beyond what is first on screen.
 * The first section and a count of sections after it are skipped whole. In each remaining section
 * the leading plugs are skipped, and only reference-type plugs left over are kept. Each upstream
 * list yields exactly one downstream list.
 */
package app.syteto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import logging.reportNonFatal
import pages.models.PlugRef
import app.plug.CompactPlug
import app.plug.LandscapePlug
import app.plug.LivePlug
import app.plug.NavigablePlug
import app.plug.OverlayPlug
import app.plug.PortraitPlug
import app.plug.SimplePlug
import app.plug.TrackedPlug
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

/**
 * A cold flow: every collect collects source again through a fresh Collector, so no state is
 * shared between collectors.
 */
class InitialPlugsFlow(val source: Flow<List<LayoutSection>>, val config: PagePlugDistribution) : Flow<List<PlugRef>> {
    override suspend fun collect(collector: FlowCollector<List<PlugRef>>) {
        source.collect(Collector(collector))
    }

    /**
     * Inner so the mapping can read config; it holds no state of its own across emissions.
     */
    inner class Collector(private val downstream: FlowCollector<List<PlugRef>>) : FlowCollector<List<LayoutSection>> {
        override suspend fun emit(sections: List<LayoutSection>) {
            // An empty section list skips the let block, and the elvis at its end gives an empty
            // list.
            val plugs: List<PlugRef> = sections
                .firstOrNull()?.let { firstSection ->
                    val drop = if (firstSection is TopLogoSection) {
                        // A leading top logo section is skipped together with the section after it
                        val other = sections.getOrNull(1)
                        // A top logo section alone ends up with nothing to collect: drop(1 + 0)
                        // removes the only section.
                        if (other == null) {
                            reportNonFatal("Found no sections other than top logo section", "", null)
                            0
                        } else {
                            // Example: for [TopLogo, Hero, A, B, C, D], Hero counts 2, so drop is
                            // 3 and drop(4) leaves C and D.
                            optimalSectionCount(other) + 1
                        }
                    } else {
                        // Example: for [Hero, A, B, C], Hero counts 2 and drop(3) leaves only C.
                        optimalSectionCount(firstSection)
                    }

                    // The 1 removes the first section itself; drop then removes the sections
                    // counted after it.
                    sections
                        .drop(1 + drop)
                        .flatMap { section ->
                            when (section) {
                                is SectionPlug -> emptyList()
                                is CinematicHeroSection -> when (val plug = section.plug) {
                                    is CinematicHeroSection.CinematicHeroPlug.Reference -> listOf(plug.reference)
                                    is CinematicHeroSection.CinematicHeroPlug.Value -> emptyList()
                                }

                                is CircleSection -> section.plugs.drop(config.circle.visiblePlugs + 1).mapNotNull { item ->
                                    when (item) {
                                        is NavigablePlug.Reference -> item.reference
                                        is NavigablePlug.Value -> null
                                    }
                                }

                                is EditorialSection -> section.plugs.drop(config.editorial.visiblePlugs + 1).mapNotNull { item ->
                                    when (item) {
                                        is LivePlug.Reference -> item.reference
                                        is LivePlug.Value -> null
                                    }
                                }

                                // Fallback plugs are plain identities without references, so none is kept.
                                is FallbackSection -> section.plugs.drop(config.fallback.visiblePlugs + 1).filterIsInstance<PlugRef>()
                                is HeroSection -> when (val plug = section.plug) {
                                    is HeroSection.Plug.Reference -> listOf(plug.reference)
                                    is HeroSection.Plug.Value -> emptyList()
                                }

                                is LandscapeLogoSection -> section.plugs.mapAndFilter(config.landscape.medium) {
                                    // Only reference plugs yield a reference; the rest are
                                    // dropped by mapAndFilter.
                                    (it as? TrackedPlug.Reference)?.reference
                                }

                                is PlugSizedSection.Value -> {
                                    // Same skip rule as mapAndFilter: with visiblePlugs 4 the
                                    // first five plugs are passed over and references are taken
                                    // from the sixth on. Value plugs are dropped.
                                    section.plugs.drop(config.landscape.medium.visiblePlugs + 1).mapNotNull {
                                        when (it) {
                                            is OverlayPlug.Reference -> it.reference
                                            is OverlayPlug.Value -> null
                                        }
                                    }
                                }

                                is LoginTeaserSection -> emptyList()
                                is MultiHeroSection -> {
                                    // A Fraction spacing becomes a plug count as the reciprocal of
                                    // the fraction, truncated toward zero: 0.4 gives 2.5, so 2
                                    // visible and the first three plugs skipped. The end padding
                                    // built here plays no part in the count.
                                    val spacing = when (val spacing = config.multiHero) {
                                        is PageSpacing.Fraction -> PageSpacing.VisiblePlugs(
                                            visiblePlugs = (1 / spacing.percentage).toInt(),
                                            PageSpacing.VisiblePlugs.EndPadding.Fraction(0f)
                                        )

                                        is PageSpacing.VisiblePlugs -> spacing
                                    }
                                    // Only reference plugs past the skipped ones are kept.
                                    section.plugs.drop(spacing.visiblePlugs + 1).mapNotNull {
                                        when (it) {
                                            is MultiHeroSection.Plug.Reference -> it.reference
                                            is MultiHeroSection.Plug.Value -> null
                                        }
                                    }
                                }

                                is SimpleSection -> section.plugs.mapAndFilter(config.simple) {
                                    (it as? SimplePlug.Reference)?.reference
                                }

                                is TopSection -> emptyList()
                                is PortraitLogoSection -> section.plugs.mapAndFilter(config.portrait.medium) {
                                    (it as? PortraitPlug.Reference)?.reference
                                }

                                is PortraitSection -> section.plugs.drop(config.portrait.medium.visiblePlugs + 1).mapNotNull {
                                    // Only reference plugs past the skipped ones are kept, with
                                    // the portrait medium spacing deciding how many are skipped.
                                    when (it) {
                                        is LandscapePlug.Reference -> it.reference
                                        is LandscapePlug.Value -> null
                                    }
                                }

                                is SideKickLogoSection -> listOfNotNull(
                                    section.bigPlug.plugImage(),
                                    section.firstSmallPlug.plugImage(),
                                    section.secondSmallPlug.plugImage()
                                )

                                is TopListSection -> section.plugs.drop(config.portrait.medium.visiblePlugs + 1).mapNotNull {
                                    // The skip count is taken from the portrait medium spacing,
                                    // and value plugs give no reference.
                                    when (it) {
                                        is CompactPlug.Reference -> it.reference
                                        is CompactPlug.Value -> null
                                    }
                                }

                                is TopLogoSection -> emptyList()
                                // LayoutSection is open: the my-content sections, banners, page
                                // events and the content-only sections give no plugs either.
                                else -> emptyList()
                            }
                        }
                } ?: emptyList()

            // Emitted even when empty, so downstream sees one result for every upstream list.
            downstream.emit(plugs)
        }
    }
}
