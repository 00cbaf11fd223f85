package app.page.mapping

import app.syteto.PagePlugDistribution
import app.syteto.PlugListFlow
import app.section.SectionBase
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.PreferredManifest
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import logging.Logger

class PageFlowCollector2(
    private val provider: PageProvider,
    private val pageIdentifier: PageIdentifier,
    private val loadedFlag: Ref.BooleanRef,
    private val plugDistribution: PagePlugDistribution,
    private val isTv: Boolean,
    private val pageProvider: PageProvider,
    private val identifier: PageIdentifier,
) {
    suspend fun collectPage(flow: FlowCollector<PageState>, page: PageState2) {
        when (page) {
            is PageState2.Fetched -> {
                val p = page.page
                val profile = page.profile

                val promoIndex: Int = provider.findPromotionIndex(p)

                val sectionFlows: List<Flow<SectionBase>> = p.sections.mapIndexedNotNull { index, s ->
                    val rid = p.id?.let { RecommendationId.of(it) }
                    val isFocused = index == promoIndex
                    val recommendationId = rid?.id

                    when (s) {
                        is ContentSection -> {
                            val factory = pageProvider.sectionFactory
                            // The branch is chosen by enum ordinal, so reordering that enum's
                            // constants changes which factory method is called.
                            when (s.display.type.ordinal) {
                                0 -> factory.createSection(s, recommendationId, index)
                                1 -> factory.createCompactSection(s, recommendationId, index)
                                2 -> {
                                    val theme = if (profile?.isSuperProfile() == true) PageTheme.Super else PageTheme.NrkTv
                                    factory.createThemedSection(s, theme, recommendationId, index)
                                }
                                3 -> factory.createWideSection(s, recommendationId, index)
                                4 -> factory.createFeaturedSection(s, recommendationId, index)
                                5 -> factory.createPersonalSection(s, recommendationId, index, isFocused, identifier)
                                6 -> factory.createChannelSection(s, recommendationId, index)
                                7 -> factory.createFavoritesSection(s, recommendationId, index, isFocused, identifier)
                                8 -> factory.createRecommendedSection(s, recommendationId, index, isFocused, identifier)
                                9 -> factory.createGallerySection(s, recommendationId, index)
                                10 -> factory.createEditorialSection(s, recommendationId, index)
                                11 -> factory.createPosterSection(s, recommendationId, index)
                                // Sections of this type are dropped from the page.
                                12 -> null
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }

                        is PlugSection -> when (s.kind.type.ordinal) {
                            0 -> if (profile == null) {
                                pageProvider.plugSectionFactory.createWithoutProfile(s)
                            } else {
                                pageProvider.plugSectionFactory.create(s, recommendationId, index, profile)
                            }

                            1 -> {
                                val cache = pageProvider.plugCache
                                // A cache hit is emitted at once as the initial value; otherwise a
                                // loading placeholder is shown until cache.load emits.
                                val cached = cache.cachedPlugs[PlugCache.Key(profile)]
                                val initial = if (cached != null) {
                                    PlugCache.toSection(s, cached)
                                } else {
                                    PlugSectionState.Loading(s.id)
                                }
                                InitialLoadingFlow(initial) { cache.load(profile, s) }
                            }

                            // These plug kinds produce no section.
                            2, 3 -> null
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }

                // This is also hit when every section mapped to null, not only when the page has
                // no sections.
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
                    flow.emit(PageState.Error(provider.errorUiModelMapper.map(FetchResult.Failure(ex)), ex))
                    return
                }

                val combinedSections = object : LoadingFlow<List<SectionBase>> {
                    // The combined list keeps the order of sectionFlows, which keeps the order of
                    // the backend sections minus the ones mapped to null.
                    private val combined = combine(sectionFlows) { it.toList() }

                    override suspend fun collect(collector: FlowCollector<List<SectionBase>>) {
                        collector.emitAll(combined)
                    }
                }

                val isSuperUser = pageProvider.profileRepository.activeProfile().isSuperUser()
                // Only a plug section in the first position can hide the page title.
                val firstKey = (p.sections.firstOrNull() as? PlugSection)?.kind?.type?.key

                val title = if (firstKey == "categoryOverview") null else p.name

                // On TV the header is always a themed header; elsewhere it is built from the page
                // and its title.
                val theme: PageTheme? = if (isTv) {
                    if (isSuperUser) PageTheme.Super else PageTheme.NrkTv
                } else {
                    null
                }
                val header: SectionBase = if (theme != null) ThemedPageHeader(theme) else createPageHeader(p, title, true)

                // The header is always put ahead of the combined sections, so a page with sections
                // always has at least two entries here.
                val sectionsFlow = MappedLoadingFlow(combinedSections) { sections -> listOf(header) + sections }

                // The first-load path runs once per shared flag; it emits a snapshot of only the
                // visible sections before the live flow takes over.
                if (!loadedFlag.element) {
                    // Waits for every section flow to give at least one value, because combine
                    // emits nothing until each source has emitted.
                    val visibleSections = sectionsFlow.first()
                        .filter { provider.isVisible(it) }
                        .toImmutableList()

                    // The state is picked by layout ordinal; ordinal 0 is rows and ordinal 1 is
                    // grid.
                    val state: PageState = when (p.layout.ordinal) {
                        0 -> PageState.Rows.Content(p.name, visibleSections, provider.pageBackground(p.background))
                        1 -> {
                            // A grid layout needs a grid section; if none is visible, the state
                            // falls back to the rows layout and the miss is logged.
                            val gridSection = visibleSections.firstNotNullOfOrNull { it as? GridSection }
                            if (gridSection == null) {
                                Logger.report(
                                    NonFatal(
                                        "Did not find any valid grid sections while loading",
                                        "pageIdentifier=$pageIdentifier",
                                        null,
                                    ),
                                )
                                PageState.Rows.Content(p.name, visibleSections, provider.pageBackground(p.background))
                            } else {
                                val headerSection = visibleSections.firstNotNullOfOrNull { it as? HeaderSection }
                                PageState.Grid.Content(p.name, gridSection, headerSection, provider.pageBackground(p.background))
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                    flow.emit(state)

                    // Fetch the plugs of the visible sections, keeping one job per plug
                    val fetchJob = CoroutineScope(coroutineContext).launch {
                        val plugJobs = LinkedHashMap<Plug.Id, Job>()
                        PlugListFlow(sectionsFlow, plugDistribution)
                            .filter { it.isNotEmpty() }
                            .collectLatest { plugs ->
                                val removed = plugJobs.keys.toMutableSet()
                                for (plug in plugs) {
                                    // An id that is already tracked keeps its running job, so a
                                    // new plug list does not restart loads already in progress.
                                    if (!plugJobs.containsKey(plug.id)) {
                                        plugJobs[plug.id] = launch { provider.plugLoader.load(plug.id) }
                                    }
                                    removed.remove(plug.id)
                                }
                                for (id in removed) {
                                    plugJobs.remove(id)?.cancel()
                                }
                            }
                    }

                    // Wait for the initial plugs, but give up after a timeout
                    select<Unit> {
                        fetchJob.onJoin { }
                        // Any fetch job that has not finished by this timeout is still left
                        // running, so plugs keep loading after the first page state has been
                        // emitted.
                        onTimeout(PageProvider.INITIAL_PLUGS_TIMEOUT) {
                            Logger.log("Timed out while waiting for initial plugs")
                        }
                    }
                    // Set only after the first emission and the plug wait, so a later Fetched
                    // state for the same flag goes straight to the live mapping below.
                    loadedFlag.element = true
                }

                val manifest = PreferredManifest.from(p.preferredManifest)
                provider.manifestTracker.onManifestSelected(manifest)
                val plugContext = p.plugInfo?.let { provider.plugContext(it) }
                val background = provider.pageBackground(p.background)

                flow.emitAll(
                    sectionsFlow.map { sections ->
                        provider.createPageState(p, sections, pageIdentifier, plugContext, background)
                    },
                )
            }

            is PageState2.Clear -> {
                // Clearing emits an empty rows page with no title and no background.
                flow.emit(PageState.Rows.Content(null, persistentListOf(), null))
            }

            is PageState2.Error -> {
                flow.emit(page.errorState)
            }
        }
    }
}
