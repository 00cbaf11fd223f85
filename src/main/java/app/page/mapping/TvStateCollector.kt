/*
 * Maps each emitted list of layout sections to one PageState and forwards it downstream. The
 * request's page type picks the result. A Portable page keeps all sections in order. A Landing
 * page needs a PlugsProvider section; when none is present, the collector reports a non-fatal
 * error and emits an Error state built with the provider's error mapper. The floating promotion
 * and analytics values pass unchanged into both Success states.
 */
package app.page.mapping

import app.di5.PageState
import app.syteto.FloatingPromotionUiModel
import app.section.PlugsProvider
import app.section.LayoutSection
import app.section.TopSection
import app.state2.LoadState
import epg.PageIdentifier
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import no.renrolor.tv.core.common.logging.NonFatal
import pages.models.PageRequest

/**
 * T is not checked: emit casts every value to a list of LayoutSection, so upstream must send such
 * lists.
 */
class TvStateCollector<T : Any>(
    private val downstream: FlowCollector<PageState<LayoutSection>>,
    private val sectionsGrid: PageRequest,
    private val provider: PageProvider,
    private val pageIdentifier: PageIdentifier,
    private val plugFactory: FloatingPromotionUiModel?,
    private val pageFactory: PageState.PageAnalytics?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val sections = value as List<LayoutSection>
        val state: PageState<LayoutSection> = run {
            // The title defaults to the request id, and only the Landing success branch may change
            // it.
            var pageTitle = sectionsGrid.id
            when (sectionsGrid.type) {
                // Portable pages are emitted as Success with every section, whether or not any
                // plugs are present.
                PageLayout.Portable -> PageState.SectionedPageState.Success(
                    pageTitle,
                    sections.toImmutableList(),
                    plugFactory,
                    pageFactory
                )
                PageLayout.Landing -> {
                    val plugSection =
                        sections.filterIsInstance<PlugsProvider>().firstOrNull()
                    when {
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
                            PageState.Error(
                                provider.errorUiModelMapper.mapErrorMessage(LoadState.Generic(exception)),
                                exception
                            )
                        }
                        else -> {
                            // The top section is optional and stays null in the Success state when
                            // no TopSection exists.
                            val sectionTop = sections.filterIsInstance<TopSection>().firstOrNull()
                            // Example: a back button titled "Series" gives the page title
                            // "Series". With no back button, or a back button with a null title,
                            // the request id remains.
                            if (sectionsGrid.backButton?.title != null) {
                                pageTitle = sectionsGrid.backButton?.title ?: sectionsGrid.id
                            }
                            PageState.GridPageState.Success(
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
        downstream.emit(state)
    }
}
