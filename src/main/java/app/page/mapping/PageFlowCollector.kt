/*
 * Turns page load states into the page states the UI collects. A fetched page becomes one flow per
 * supported section, and these flows are combined into lists. On the first fetch only, the code
 * emits a loading state, then waits a bounded time while InitialPlugLoader starts plug loads for
 * the layout sections. After that, every combined list is handed to PortableStateCollector.
 * loadedFlag is a mutable holder shared with the caller, so this skip-after-first behaviour lasts
 * across calls.
 */
package app.page.mapping

import app.state2.LoadState
import app.preferences2.FeatureFlagKey
import flow.SingleFetchFlow
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.serialization.builtins.ListSerializer
import logging.Logger
import logging.reportNonFatal
import flow.SingleValueFlow
import epg.PageIdentifier
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.PreferredManifest
import app.section.ContentSection
import pages.models.PlugRef
import pages.models.PlugSection
import pages.models.RecommendationId
import app.syteto.InitialPlugsFlow
import app.syteto.PagePlugDistribution
import app.profile.data.isChildContent
import app.page.mapping.PageProvider.PageState2
import app.questionnaire.QuestionnaireItem
import pages.models.CardsSection
import app.section.PlugsProvider
import app.section.TopSection
import app.section.ExplanationButtonSection
import app.section.SectionPlug
import app.section.SectionBase
import app.section.PageEvent
import app.section.LayoutSection
import app.section.QuestionnaireSection
import app.di5.PageState
import snowplow.types.SnowplowPlug
import snowplow.types.SnowplowPlugContent
import snowplow.types.SnowplowPlugSection
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/** Maps page load results to page states: builds the section flows, waits for the initial plugs and emits the page content. */
class PageFlowCollector(
		private val pageProvider: PageProvider,
		private val pageIdentifier: PageIdentifier,
		private val loadedFlag: Ref.BooleanRef,
		private val plugDistribution: PagePlugDistribution,
		private val portable: Boolean,
		private val sectionProvider: PageProvider,
		private val feedbackPageIdentifier: PageIdentifier,
		private val sectionPageIdentifier: PageIdentifier
) : suspend (FlowCollector<PageState<ContentSection>>, PageState2) -> Unit {

	/**
	 * Invoked once per PageState2. For Fetched it suspends for as long as the combined section
	 * flow keeps emitting. For Error and Clear it emits a single state and returns.
	 */
	override suspend fun invoke(collector: FlowCollector<PageState<ContentSection>>, state: PageState2) {
		when (state) {
			is PageState2.Fetched -> {
				val page = state.page
				val profile = state.activeProfile

				// The index is the position in page.sections, counting sections that are dropped.
				// For sections [A, unsupported, B], B is built with index 2.
				val sections: List<Flow<SectionBase>> = page.sections.mapIndexedNotNull { index, section ->
					val recommendationId = RecommendationId(page.id).id
					when (section) {
						is CardsSection -> {
							// Layout types are matched by their declaration order
							when (section.section.type.ordinal) {
								0 -> sectionProvider.sectionFactory.createSection(section, recommendationId, index)
								1 -> sectionProvider.sectionFactory.createCompactSection(section, recommendationId, index)
								2 -> {
									// A null profile or a non-child profile gets the Default
									// theme.
									val brand = if (profile?.isChildContent == true) PageTheme.Super else PageTheme.Default
									sectionProvider.sectionFactory.createThemedSection(section, brand, recommendationId, index)
								}
								3 -> sectionProvider.sectionFactory.createCinematicSection(section, recommendationId, index)
								4 -> sectionProvider.sectionFactory.createHeroSection(section, recommendationId, index)
								5 -> sectionProvider.sectionFactory.createPersonalSection(section, recommendationId, index, false, sectionPageIdentifier)
								6 -> sectionProvider.sectionFactory.createChannelSection(section, recommendationId, index)
								7 -> sectionProvider.sectionFactory.createFavoritesSection(section, recommendationId, index, false, sectionPageIdentifier)
								8 -> sectionProvider.sectionFactory.createRecommendedSection(section, recommendationId, index, false, sectionPageIdentifier)
								9 -> sectionProvider.sectionFactory.createSidekickSection(section, recommendationId, index)
								10 -> sectionProvider.sectionFactory.createEditorialSection(section, recommendationId, index)
								11 -> sectionProvider.sectionFactory.createPosterSection(section, recommendationId, index)
								12 -> {
									val cardsMapper = sectionProvider.cardsSectionProvider
									val layout = section.pageSection
									// Only an empty plug list is rejected. It is reported and the
									// section is dropped by returning null.
									if (layout.plugs.firstOrNull() == null) {
										reportNonFatal("Did not find any plugs for cards section", section.sectionId, null)
										null
									} else {
										// The empty cards section is emitted first, so the section
										// exists in the combined list before CardsFlowLambda
										// supplies its own values.
										val cardsSection = app.section.CardsSection(section.sectionId, persistentListOf(), layout.title, section.explanation)
										flow<ContentSection> {
											emit(cardsSection)
											emitAll(CardsFlowLambda(cardsMapper, section, profile, recommendationId, index, cardsSection)())
										}
									}
								}
								else -> throw NoWhenBranchMatchedException()
							}
						}
						is PlugSection -> {
							// The placeholder string chooses the provider. Any unknown value
							// yields null and drops the section.
							when (section.content.placeholder) {
								"myContent" -> if (profile == null) {
									MyContentSectionProvider.createPromotionSection(section)
								} else {
									sectionProvider.favorites.observeSection(section, recommendationId, index, profile)
								}
								"categoryOverview" -> {
									val personalizedProvider = sectionProvider.categoryOverviewProvider
									// The cache is keyed by profile, which may be null. Cached
									// data is shown straight away, otherwise a Loading plug stands
									// in.
									val data = personalizedProvider.sectionCache[CategoryOverviewProvider.ProfileIdKey(profile)]
									val placeholder: ContentSection = if (data != null) {
										CategoryOverviewProvider.buildCategorySection(section, data)
									} else {
										SectionPlug.Loading(section.sectionId)
									}
									// The chosen placeholder and the lambda that fetches fresh
									// category data are both passed to SingleFetchFlow.
									SingleFetchFlow(placeholder) { CategoryOverviewFlowLambda(personalizedProvider, profile, section)() }
								}
								"explanationButton" -> SingleValueFlow<ContentSection>(ExplanationButtonSection(section.sectionId))
								"notificationPromotion" -> if (sectionProvider.featureFlags.isEnabled(FeatureFlagKey.RATIONAL_SECTION)) {
									SingleFetchFlow<ContentSection>(
											PageEvent(section.sectionId, PageEvent.PromotionType.Rational)) {
											notificationPromotionFetchLambda(section) }
								} else {
									null
								}
								else -> null
							}
						}
					}
				}

				// All sections were unsupported or unbuildable. The backend count is logged, and a
				// single Error state is emitted and returned, so no flows are combined or
				// collected.
				if (sections.isEmpty()) {
					Logger.report(NonFatal("Did not find any valid sections",
							"pageIdentifier=$pageIdentifier. Got ${page.sections.size} sections from backend", null))

					val error = IllegalStateException("Did not find any valid sections for $pageIdentifier")
					return collector.emit(
							PageState.Error(
									pageProvider.errorUiModelMapper.mapErrorMessage(LoadState.Generic(error)),
									error))
				}

				// The cast inside SectionListFlow relies on every non-null branch above producing
				// ContentSection values.
				val sectionListFlow = SectionListFlow(sections)
				// Portable pages get neither the page header nor a feedback section
				val sectionsFlow: Flow<List<ContentSection>> = if (portable) {
					sectionListFlow.map(SectionsTransform(null, null))
				} else {
					// The header is built from the page itself. The feedback questionnaire uses
					// its own page identifier.
					val header = with(PlugMapper) { page.toPlugDto(null, false) }
					val feedback = sectionProvider.questionnaireSection(feedbackPageIdentifier)
					sectionListFlow.map(SectionsTransform(header, feedback))
				}

				// Only the first fetch emits the initial sections and waits for the initial plugs
				if (!loadedFlag.element) {
					// first() suspends until the combined flow yields its first list. Only
					// sections the page provider can handle go into the loading state.
					val loadedSections = sectionsFlow.first()
							.filter { with(pageProvider) { it.isHandledContent() } }
							.toImmutableList()
					// Ordinal 0 is a sectioned page and 1 is a grid page. Any other ordinal
					// throws.
					val pageState: PageState<ContentSection> = when (page.type.ordinal) {
						0 -> PageState.SectionedPageState.Loading(page.title, loadedSections, page.analytics?.let { with(pageProvider) { it.toSubPageModel() } })
						1 -> {
							// A grid page needs a section that is a PlugsProvider. Without one it
							// falls back to a sectioned loading state and reports it.
							val grid = loadedSections.firstNotNullOfOrNull { it as? PlugsProvider }
							if (grid == null) {
								Logger.report(NonFatal("Did not find any valid grid sections while loading",
										"pageIdentifier=$pageIdentifier", null))
								PageState.SectionedPageState.Loading(page.title, loadedSections, page.analytics?.let { with(pageProvider) { it.toSubPageModel() } })
							} else {
								val header = loadedSections.firstNotNullOfOrNull { it as? TopSection }
								PageState.GridPageState.Loading(page.title, grid, header, page.analytics?.let { with(pageProvider) { it.toSubPageModel() } })
							}
						}
						else -> throw NoWhenBranchMatchedException()
					}
					collector.emit(pageState)

					// The scope is built from the current coroutine context, so the loader becomes
					// a child of the collecting job and is cancelled along with it.
					val fetchJob = CoroutineScope(coroutineContext).launch(
							block = InitialPlugLoader(sectionsFlow, plugDistribution, pageProvider))
					// Join completes only when the plug flow has finished and every plug job
					// launched in the loader's scope has finished. If TIMEOUT elapses first, only
					// a log line is written and the loader keeps running in the background.
					select<Unit> {
						fetchJob.onJoin {}
						onTimeout(PageProvider.TIMEOUT) {
							Logger.log("Timed out while waiting for initial plugs")
						}
					}
					// Set after the wait, so later invocations go straight to collecting sections
					// without a second loading state or wait.
					loadedFlag.element = true
				}

				// The preferred manifest is saved on every fetch, including later invocations.
				val manifest = PreferredManifest.parse(page.preferredManifest)
				pageProvider.manifestPreferences.saveSessionManifest(manifest)

				val promotion = page.floatingPromotion?.let { with(pageProvider) { it.toFloatingPromotion() } }
				val pageHeader = page.analytics?.let { with(pageProvider) { it.toSubPageModel() } }
				// Each combined list is passed to PortableStateCollector together with the
				// promotion and header computed once above.
				sectionsFlow.collect(
						PortableStateCollector(collector, page, pageProvider, pageIdentifier, promotion, pageHeader))
			}
			is PageState2.Error -> collector.emit(state.errorState)
			is PageState2.Clear -> collector.emit(PageState.SectionedPageState.Loading(null, persistentListOf(), null))
		}
	}

	/**
	 * Each collect runs the wrapped combine flow again, so every collector gets its own combined
	 * subscriptions to the section flows.
	 */
	class SectionListFlow(sections: List<Flow<SectionBase>>) : Flow<List<ContentSection>> {

		val flow: SectionsCombineFlow

		init {
			// Every section built for this page is a ContentSection; the list is only typed wider.
			@Suppress("UNCHECKED_CAST")
			flow = SectionsCombineFlow((sections as List<Flow<ContentSection>>).toTypedArray())
		}

		override suspend fun collect(collector: FlowCollector<List<ContentSection>>) {
			collector.emitAll(flow)
		}
	}

	/**
	 * Used as the block of launch, so the scope it receives belongs to the launched job, and plug
	 * loads started in it are that job's children.
	 */
	class InitialPlugLoader(
			private val sectionsFlow: Flow<List<ContentSection>>,
			private val plugDistribution: PagePlugDistribution,
			private val pageProvider: PageProvider
	) : suspend (CoroutineScope) -> Unit {

		override suspend fun invoke(coroutineScope: CoroutineScope) {
			// Only LayoutSection entries feed InitialPlugsFlow. Other section types never trigger
			// plug loads here.
			val plugsFlow = InitialPlugsFlow(sectionsFlow.map { it.filterIsInstance<LayoutSection>() }, plugDistribution)
			// The map outlives single emissions. It keeps one running job per plug ref and
			// preserves insertion order.
			val plugJobs = LinkedHashMap<PlugRef.Ref, Job>()

			// Empty lists are skipped, so an emptied list does not cancel jobs already running.
			plugsFlow.filter { plugs: List<PlugRef> ->
				plugs.isNotEmpty()
			}.collectLatest { plugs: List<PlugRef> ->
				val activeJobs = plugJobs.keys.toMutableSet()

				plugs.forEach { plug ->
					val activeJob = plugJobs.containsKey(plug.ref)
					// If there is no active job for this plug, start one
					if (!activeJob) {
						// Duplicate refs in one list start only one job, because the map is
						// checked first.
						val job = coroutineScope.launch {
							pageProvider.plugProvider.loadPlug(plug.ref.ref)
						}
						plugJobs[plug.ref] = job
					}
					// Mark this plug as active
					activeJobs.remove(plug.ref)
				}

				// Cancel the jobs of plugs that are no longer in the list
				activeJobs.forEach {
					// The ref is removed from the map before cancelling, so it would be loaded
					// again if it reappears later.
					plugJobs.remove(it)?.cancel()
				}
			}
		}
	}

}
