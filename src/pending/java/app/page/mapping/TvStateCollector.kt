package app.page.mapping

import app.list.ListFactory
import app.page.state.PageState
import app.page.state.PageState.PageStateFactory
import app.syteto.FloatingPromotionUiModel
import app.section.PlugsProvider
import app.section.SectionBase
import app.section.TopSection
import app.state2.LoadState
import epg.PageIdentifier
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.PageRequest

/**
 * Maps each emitted section list to a single page state for the grid's layout type.
 */
class TvStateCollector<T : Any>(
    private val downstream: FlowCollector<PageState>,
    private val sectionsGrid: PageRequest,
    private val provider: PageProvider,
    private val pageIdentifier: PageIdentifier,
    private val plugFactory: FloatingPromotionUiModel,
    private val pageFactory: PageStateFactory
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val sections = value as List<SectionBase>
        val state = run {
            var pageTitle = sectionsGrid.id
            when (sectionsGrid.type) {
                // Portable pages are emitted as loading with every section, whether or not any
                // plugs are present.
                PageLayout.Portable -> PageState.PageStateLoading(
                    pageTitle,
                    ListFactory.fromIterable(sections),
                    plugFactory,
                    pageFactory
                )
                PageLayout.Landing -> {
                    val plugSection =
                        sections.filterIsInstance<PlugsProvider>().firstOrNull()
                    when {
                        // A landing page without plugs is reported as non-fatal and turned into an
                        // error state instead of throwing.
                        plugSection == null -> {
                            Logger.report(
                                NonFatal(
                                    "Did not find any valid grid sections with plugs",
                                    "pageIdentifier=$pageIdentifier",
                                    null
                                )
                            )
                            val exception =
                                IllegalStateException("Did not find any valid grid sections for $pageIdentifier")
                            PageState.PageStateError(
                                provider.errorStateMapper.map(LoadState.Error(exception)),
                                exception
                            )
                        }
                        else -> {
                            // Null when no top section exists. The ready state takes it as it is.
                            val sectionTop = sections.filterIsInstance<TopSection>().firstOrNull()
                            // The title defaults to the grid id and is replaced only when the back
                            // button has a title.
                            if (sectionsGrid.backButton?.title != null) {
                                pageTitle = sectionsGrid.backButton?.title ?: sectionsGrid.id
                            }
                            PageState.PageStateReady(
                                pageTitle,
                                plugSection,
                                sectionTop,
                                plugFactory,
                                pageFactory
                            )
                        }
                    }
                }
            }
        }
        // Exactly one state is emitted for each incoming section list.
        downstream.emit(state)
    }
}
