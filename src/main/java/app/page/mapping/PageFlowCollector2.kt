/*
 * Turns one page state into page UI states emitted to a FlowCollector. For a fetched page, each
 * backend section becomes a flow of layout sections, chosen by its type ordinal or plug
 * placeholder, and the flows go to TvSectionsCombineFlow; each combined list gets a header in
 * front and, off the front page, a questionnaire at the end. On the first load only, one loading
 * state is built from the first combined list, plug loads start, and the call waits for them or a
 * timeout before setting the shared loaded flag. The manifest is then saved and the combined flow
 * is collected into TvStateCollector, while clear and error states emit a single state.
 */
package app.page.mapping

import app.syteto.PagePlugDistribution
import app.di5.PageState
import app.page.mapping.PageProvider.PageState2
import app.section.LayoutSection
import app.section.PlugsProvider
import app.section.SectionPlug
import app.section.TopLogoSection
import app.section.TopSection
import app.state2.LoadState
import app.profile.data.activeProfile
import app.profile.data.isChildContent
import app.syteto.InitialPlugsFlow
import epg.PageIdentifier
import pages.models.CardsSection
import pages.models.PlugRef
import pages.models.PlugSection
import pages.models.RecommendationId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.PreferredManifest
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import logging.Logger

/**
 * loadedFlag is a mutable holder shared with the caller: once it is true, later calls skip the
 * initial loading state and the plug wait and go straight to collecting sections.
 */
class PageFlowCollector2(
    private val provider: PageProvider,
    private val pageIdentifier: PageIdentifier,
    private val loadedFlag: Ref.BooleanRef,
    private val plugDistribution: PagePlugDistribution,
    private val isTv: Boolean,
    private val pageProvider: PageProvider,
    private val identifier: PageIdentifier,
) {
    suspend fun collectPage(flow: FlowCollector<PageState<LayoutSection>>, page: PageState2) {
        when (page) {
            is PageState2.Fetched -> {
                val p = page.page
                val profile = page.activeProfile

                // A section whose index equals this value is passed as focused to the personal,
                // favorites and recommended factories; if no index matches, no section is focused.
                val promoIndex: Int = provider.getPromotionIndex(p)
                val pageAnalytics = p.analytics?.let { with(provider) { it.toSubPageModel() } }

                // mapIndexedNotNull drops null results, so the index given to a factory is the
                // position in p.sections, not in sectionFlows; with section 0 of ordinal 12,
                // sectionFlows[0] comes from p.sections[1] with index 1.
                val sectionFlows: List<Flow<LayoutSection>> = p.sections.mapIndexedNotNull { index, s ->
                    val rid = RecommendationId(p.id)
                    val isFocused = index == promoIndex
                    val recommendationId = rid.id

                    when (s) {
                        is CardsSection -> {
                            val factory = pageProvider.sectionFactory
                            // Dispatch is on the enum ordinal, so reordering the type constants
                            // changes which factory runs; ordinal 12 yields no section and any
                            // ordinal above 12 throws.
                            when (s.section.type.ordinal) {
                                0 -> factory.createSection(s, recommendationId, index)
                                1 -> factory.createCompactSection(s, recommendationId, index)
                                2 -> {
                                    // A child-content profile gets the Super theme; any other
                                    // profile, or none, gets Default.
                                    val theme = if (profile?.isChildContent == true) PageTheme.Super else PageTheme.Default
                                    factory.createThemedSection(s, theme, recommendationId, index)
                                }
                                3 -> factory.createCinematicSection(s, recommendationId, index)
                                4 -> factory.createHeroSection(s, recommendationId, index)
                                5 -> factory.createPersonalSection(s, recommendationId, index, isFocused, identifier)
                                6 -> factory.createChannelSection(s, recommendationId, index)
                                7 -> factory.createFavoritesSection(s, recommendationId, index, isFocused, identifier)
                                8 -> factory.createRecommendedSection(s, recommendationId, index, isFocused, identifier)
                                9 -> factory.createSidekickSection(s, recommendationId, index)
                                10 -> factory.createEditorialSection(s, recommendationId, index)
                                11 -> factory.createPosterSection(s, recommendationId, index)
                                12 -> null
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        // The placeholder names which app-filled section goes here.
                        is PlugSection -> when (s.content.placeholder) {
                            "myContent" -> if (profile == null) {
                                // Without an active profile a static promotion takes the place of
                                // the favorites section.
                                MyContentSectionProvider.createPromotionSection(s)
                            } else {
                                pageProvider.favorites.observeSection(s, recommendationId, index, profile)
                            }

                            "categoryOverview" -> {
                                val cache = pageProvider.categoryOverviewProvider
                                // A cache hit is emitted at once as the initial value; otherwise a
                                // loading placeholder is shown until the fetch emits.
                                val cached = cache.sectionCache[CategoryOverviewProvider.ProfileIdKey(profile)]
                                val initial = if (cached != null) {
                                    CategoryOverviewProvider.buildCategorySection(s, cached)
                                } else {
                                    SectionPlug.Loading(s.sectionId)
                                }
                                // Emits at most two values: the cached section or a loading plug
                                // first, then the single result of invoking
                                // CategoryOverviewFlowLambda.
                                flow {
                                    emit(initial)
                                    emit(CategoryOverviewFlowLambda(cache, profile, s)())
                                }
                            }

                            // These placeholders produce no section.
                            "explanationButton", "notificationPromotion" -> null
                            else -> null
                        }
                    }
                }

                // Empty when the page has no sections or every section mapped to null; the error
                // is reported, an error state is emitted and the call returns without touching
                // loadedFlag.
                if (sectionFlows.isEmpty()) {
                    Logger.report(
                        NonFatal(
                            "Did not find any valid sections",
                            "pageIdentifier=$pageIdentifier." +
                                    " Got ${p.sections.size} sections from backend",
                            null,
                        ),
                    )
                    val ex = IllegalStateException("Did not find any valid sections for $pageIdentifier")
                    flow.emit(PageState.Error(provider.errorUiModelMapper.mapErrorMessage(LoadState.Generic(ex)), ex))
                    return
                }

                val combinedSections = TvSectionsCombineFlow(sectionFlows.toTypedArray())

                // Read from the session's active profile, not from the profile carried by the
                // fetched page.
                val isSuperUser = pageProvider.profileProvider.session.activeProfile?.isChildContent == true
                // Non-null only when the first section is a PlugSection.
                val firstKey = (p.sections.firstOrNull() as? PlugSection)?.content?.placeholder

                // A page opening with a category overview gets no title in its plug header.
                val title = if (firstKey == "categoryOverview") null else p.title

                // On TV the header is a logo section for the theme; elsewhere theme is null and
                // PlugMapper builds the header from the page and title.
                val theme: PageTheme? = if (isTv) {
                    if (isSuperUser) PageTheme.Super else PageTheme.Default
                } else {
                    null
                }
                val header: LayoutSection? = if (theme != null) TopLogoSection(theme.logo) else with(PlugMapper) { p.toPlugDto(title, true) }

                // The header is put ahead of the combined sections unless it is null or the first
                // section is a multi-hero.
                // A page other than the front page (isTv is the page request's isMainPage) ends
                // with its questionnaire, as on the content pages (PageFlowCollector).
                val feedback = if (isTv) null else provider.questionnaireSection(identifier)
                // The questionnaire is appended to every combined list, after the header has been
                // prepended.
                val sectionsFlow = combinedSections.map(SectionsHeaderPrepender(header)).map { if (feedback == null) it else it + feedback }

                if (!loadedFlag.element) {
                    // first suspends until the combined flow emits its first list; only sections
                    // the provider handles go into the loading state.
                    val visibleSections = sectionsFlow.first()
                        .filter { with(provider) { it.isHandledContent() } }
                        .toImmutableList()

                    // Page type ordinal 0 gives a sectioned page, 1 a grid page, and any other
                    // ordinal throws.
                    val state: PageState<LayoutSection> = when (p.type.ordinal) {
                        0 -> PageState.SectionedPageState.Loading(p.title, visibleSections, pageAnalytics)
                        1 -> {
                            // A grid page needs a PlugsProvider among the visible sections;
                            // without one it is reported and falls back to a sectioned loading
                            // state.
                            val gridSection = visibleSections.firstNotNullOfOrNull { it as? PlugsProvider }
                            if (gridSection == null) {
                                Logger.report(
                                    NonFatal(
                                        "Did not find any valid grid sections while loading",
                                        "pageIdentifier=$pageIdentifier",
                                        null,
                                    ),
                                )
                                PageState.SectionedPageState.Loading(p.title, visibleSections, pageAnalytics)
                            } else {
                                // The grid header is the first TopSection, or null when there is
                                // none.
                                val headerSection = visibleSections.firstNotNullOfOrNull { it as? TopSection }
                                PageState.GridPageState.Loading(p.title, gridSection, headerSection, pageAnalytics)
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    flow.emit(state)

                    // Fetch the plugs of the visible sections, keeping one job per plug
                    val fetchJob = CoroutineScope(coroutineContext).launch {
                        // One job per plug ref survives across emissions; with lists [A, B] then
                        // [B, C], A is cancelled, B keeps running and C is launched.
                        val plugJobs = LinkedHashMap<PlugRef.Ref, Job>()
                        InitialPlugsFlow(sectionsFlow, plugDistribution)
                            .filter { it.isNotEmpty() }
                            .collectLatest { plugs ->
                                val removed = plugJobs.keys.toMutableSet()
                                for (plug in plugs) {
                                    if (!plugJobs.containsKey(plug.ref)) {
                                        // launch here uses the outer launch's scope, so plug jobs
                                        // are children of fetchJob and are not cancelled when
                                        // collectLatest moves to a newer list.
                                        plugJobs[plug.ref] = launch { provider.plugProvider.loadPlug(plug.ref.ref) }
                                    }
                                    removed.remove(plug.ref)
                                }
                                for (id in removed) {
                                    plugJobs.remove(id)?.cancel()
                                }
                            }
                    }

                    // Wait for the initial plugs, but give up after a timeout
                    select<Unit> {
                        // onJoin fires when fetchJob completes, which includes all its plug jobs;
                        // on timeout fetchJob is not cancelled and keeps loading.
                        fetchJob.onJoin { }
                        onTimeout(PageProvider.TIMEOUT) {
                            Logger.log("Timed out while waiting for initial plugs")
                        }
                    }
                    // Set after the wait whether the plugs finished or the timeout won.
                    loadedFlag.element = true
                }

                // The manifest preference is parsed and saved each time a fetched page is
                // collected.
                val manifest = PreferredManifest.parse(p.preferredManifest)
                provider.manifestPreferences.saveSessionManifest(manifest)
                // Null when the page has no floating promotion.
                val plugContext = p.floatingPromotion?.let { with(provider) { it.toFloatingPromotion() } }
                // collect suspends for as long as sectionsFlow emits, handing each combined list
                // to TvStateCollector.
                sectionsFlow.collect(TvStateCollector(flow, p, provider, pageIdentifier, plugContext, pageAnalytics))
            }

            is PageState2.Clear -> {
                // Clearing emits an empty loading page with no title and no analytics.
                flow.emit(PageState.SectionedPageState.Loading(null, persistentListOf(), null))
            }

            is PageState2.Error -> {
                // The error state carried by the page is emitted unchanged.
                flow.emit(page.errorState)
            }
        }
    }
}
