package app.page.mapping

import errors.LoadError
import app.preferences2.FeatureFlagKey
import feedback.QuestionnaireSelector
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.onTimeout
import kotlinx.coroutines.selects.select
import kotlinx.serialization.builtins.ListSerializer
import logging.Logger
import logging.reportNonFatal
import mapping.contentSectionFlow
import epg.PageIdentifier
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.core.common.model.PreferredManifest
import app.section.ContentSection
import pages.models.PlugRef
import pages.models.PlugSection
import pages.models.RecommendationId
import app.syteto.InitialPlugsFlow
import plugs.PlugDistribution
import profile.isChildProfile
import app.page.mapping.PageProvider.PageState2
import app.questionnaire.QuestionnaireItem
import app.compose.wrappers2.CardsSection
import app.section.FeedbackSection
import section.GridSection
import section.HeaderSection
import pages.models.PageSection
import section.PersonalizedSection
import section.PortableHeader
import app.section.SectionBase
import section.StaticSection
import sectionflow.CardsSectionFlow
import sectionflow.LazySectionFlow
import sectionflow.MappedSectionsFlow
import sectionflow.SectionsFlow
import state.Brand
import app.di5.PageState
import tracking.TrackingContent
import tracking.TrackingEvent
import tracking.TrackingSection
import transform.SectionsTransform
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref

/** Maps page load results to page states: builds the section flows, waits for the initial plugs and emits the page content. */
class PageFlowCollector(
		private val pageProvider: PageProvider,
		private val pageIdentifier: PageIdentifier,
		private val loadedFlag: Ref.BooleanRef,
		private val plugDistribution: PlugDistribution,
		private val portable: Boolean,
		private val sectionProvider: PageProvider,
		private val feedbackPageIdentifier: PageIdentifier,
		private val sectionPageIdentifier: PageIdentifier
) : suspend (FlowCollector<PageState>, PageState2) -> Unit {

	override suspend fun invoke(collector: FlowCollector<PageState>, state: PageState2) {
		when (state) {
			is PageState2.Fetched -> {
				val page = state.page
				pageProvider.onPageFetched(page)
				val profile = state.profile

				val sections = page.sections.mapIndexedNotNull { index, section ->
					val recommendationId = page.recommendation?.let { RecommendationId.of(it) }?.pageId
					when (section) {
						is PlugSection -> {
							// Layout types are matched by their declaration order
							when (section.layout.type.ordinal) {
								0 -> sectionProvider.sectionFactory.mapSection(section, recommendationId, index)
								1 -> sectionProvider.sectionFactory.mapHighlightedSection(section, recommendationId, index)
								2 -> {
									val brand = if (profile?.isChildProfile() == true) Brand.Super else Brand.NrkTv
									sectionProvider.sectionFactory.mapBrandedSection(section, brand, recommendationId, index)
								}
								3 -> sectionProvider.sectionFactory.mapCompactSection(section, recommendationId, index)
								4 -> sectionProvider.sectionFactory.mapPersonalSection(section, recommendationId, index)
								5 -> sectionProvider.sectionFactory.mapPagedSection(section, recommendationId, index, false, sectionPageIdentifier)
								6 -> sectionProvider.sectionFactory.mapRecommendedSection(section, recommendationId, index)
								7 -> sectionProvider.sectionFactory.mapHistorySection(section, recommendationId, index, false, sectionPageIdentifier)
								8 -> sectionProvider.sectionFactory.mapListSection(section, recommendationId, index, false, sectionPageIdentifier)
								9 -> sectionProvider.sectionFactory.mapPosterSection(section, recommendationId, index)
								10 -> sectionProvider.sectionFactory.mapLiveSection(section, recommendationId, index)
								11 -> sectionProvider.sectionFactory.mapPromotedSection(section, recommendationId, index)
								12 -> {
									val cardsMapper = sectionProvider.cardsSectionMapper
									val layout = section.layout
									// A cards section with no plugs is reported and dropped, so it
									// never reaches the page.
									if (layout.plugs.firstOrNull() == null) {
										reportNonFatal("Did not find any plugs for cards section", section.id, null)
										null
									} else {
										val cardsSection = CardsSection(section.id, persistentListOf(), layout.title, section.description)
										CardsSectionFlow(
												cardsSection,
												CardsSectionLoader(cardsMapper, section, profile, recommendationId, index, cardsSection, null))
									}
								}
								else -> throw NoWhenBranchMatchedException()
							}
						}
						is ContentSection -> {
							when (section.content.type.ordinal) {
								0 -> if (profile == null) {
									sectionProvider.userSectionMapper.mapSignedOut(section)
								} else {
									sectionProvider.userSectionMapper.map(section, recommendationId, index, profile)
								}
								1 -> {
									val personalizedProvider = sectionProvider.personalizedSectionProvider
									val data = personalizedProvider.cache[PersonalizedSectionProvider.CacheKey(profile)]
									val placeholder: SectionBase = if (data != null) {
										PersonalizedSectionProvider.toSection(section, data)
									} else {
										PersonalizedSection.Loading(section.id)
									}
									LazySectionFlow(placeholder, PersonalizedSectionLoader(personalizedProvider, profile, section, null))
								}
								2 -> contentSectionFlow(section)
								// With the feature off the section maps to null and
								// mapIndexedNotNull drops it, leaving the other indices unchanged.
								3 -> if (sectionProvider.featureFlags.isEnabled(FeatureFlagKey.RATIONAL_SECTION)) {
									LazySectionFlow(
											StaticSection(section.id, StaticSection.Type.Rational),
											RationalSectionLoader(section, null))
								} else {
									null
								}
								else -> throw NoWhenBranchMatchedException()
							}
						}
					}
				}

				// Every section may have been dropped as null; an empty page becomes an error
				// state instead of empty content.
				if (sections.isEmpty()) {
					Logger.report(NonFatal("Did not find any valid sections",
							"pageIdentifier=$pageIdentifier. Got ${page.sections.size} sections from backend", null))

					val error = IllegalStateException("Did not find any valid sections for $pageIdentifier")
					// The error is emitted instead of content and nothing else runs, so no
					// sections flow is built and the loaded flag stays false.
					return collector.emit(
							PageState.Error(
									pageProvider.errorMapper.map(LoadError.Generic(error)),
									error))
				}

				val sectionListFlow = SectionListFlow(sections)
				// Portable pages use a dedicated sections transform
				val sectionsFlow: SectionsFlow<List<PageSection>> = if (portable) {
					MappedSectionsFlow(sectionListFlow, PortableSectionsTransform(PortableHeader(0)))
				} else {
					val header = HeaderSectionMapper.map(page, null, false)
					val pageId = feedbackPageIdentifier
					// A feedback section is only looked for when the page identifier has no
					// section part.
					val feedback: FeedbackSection? = if (pageId.section == null) {
						val config = sectionProvider.feedbackProvider.questionnaireConfig
						var items: List<QuestionnaireItem> = emptyList()
						if (config.features.isEnabled(FeatureFlagKey.SPORT_FEEDBACK)) {
							val json = config.remoteConfig.getString("em24_sport_feedback_config")
							// A config string that fails to decode is logged and leaves the item
							// list empty, so no questionnaire is shown rather than the page
							// failing.
							try {
								items = config.json.decodeFromString(ListSerializer(QuestionnaireItem.serializer()), json)
							} catch (e: IllegalArgumentException) {
								Logger.report(NonFatal("Failed to decode questionnaire items", "", e))
							}
						}
						val item = QuestionnaireSelector(items).forPage(pageId.id)
						if (item != null) {
							val content = TrackingContent(item.id, "questionnaire", null)
							val trackingSection = TrackingSection("3f73b3db-2db9-4e05-9de8-76a57be5db98", 6, null)
							val event = TrackingEvent(null, content, null, null, trackingSection, null, null, null, 1917)
							FeedbackSection(FeedbackSection.Questionnaire(event, item))
						} else {
							null
						}
					} else {
						null
					}
					MappedSectionsFlow(sectionListFlow, SectionsTransform(1, header, feedback))
				}

				// Only the first fetch emits the initial sections and waits for the initial plugs
				if (!loadedFlag.element) {
					// Takes only the first combined list for the initial state; later updates
					// arrive through the collection below.
					val loadedSections = sectionsFlow.first()
							.filter { pageProvider.isSectionVisible(it) }
							.toImmutableList()
					val pageState: PageState = when (page.layout.ordinal) {
						0 -> PageState.SectionList.Content(page.title, loadedSections, pageProvider.mapHeader(page.style))
						1 -> {
							val grid = loadedSections.firstNotNullOfOrNull { it as? GridSection }
							// A grid layout without a grid section falls back to the plain section
							// list instead of failing.
							if (grid == null) {
								Logger.report(NonFatal("Did not find any valid grid sections while loading",
										"pageIdentifier=$pageIdentifier", null))
								PageState.SectionList.Content(page.title, loadedSections, pageProvider.mapHeader(page.style))
							} else {
								val header = loadedSections.firstNotNullOfOrNull { it as? HeaderSection }
								PageState.Grid.Content(page.title, grid, header, pageProvider.mapHeader(page.style))
							}
						}
						else -> throw NoWhenBranchMatchedException()
					}
					collector.emit(pageState)

					// The plug loader runs in the collector's own context, so it stays a child of
					// this collection and is cancelled with it; the select below only stops
					// waiting, it does not cancel the loader.
					val fetchJob = CoroutineScope(coroutineContext).launch(
							block = InitialPlugLoader(sectionsFlow, plugDistribution, pageProvider))
					// Waits until the initial plug loader finishes or the timeout passes,
					// whichever comes first; either way the page content is already emitted, so a
					// slow plug never blocks the first render.
					select<Unit> {
						fetchJob.onJoin {}
						onTimeout(PageProvider.INITIAL_PLUGS_TIMEOUT) {
							Logger.warn("Timed out while waiting for initial plugs")
						}
					}
					// Set after the wait so a refetch while this is still waiting repeats the
					// initial emission; later fetches go straight to the manifest and section
					// collection.
					loadedFlag.element = true
				}

				val manifest = PreferredManifest.from(page.manifest)
				val manifestSettings = pageProvider.manifestSettings
				// Both preferences are reset before the page's manifest is applied, so nothing
				// from an earlier page carries over.
				manifestSettings.manifestPreference.reset()
				manifestSettings.formatPreference.reset()
				// The manifest name is lowercased before it is stored, so lookups that compare it
				// must use the lowercase form.
				manifestSettings.manifestPreference.update(manifest.name.lowercase())

				val promotion = page.promotion?.let { pageProvider.mapPromotion(it) }
				val pageHeader = pageProvider.mapHeader(page.style)
				// Collects every later update of the sections flow, so this call only returns when
				// that flow completes or is cancelled.
				sectionsFlow.collect(
						SectionsStateCollector(collector, page, pageProvider, pageIdentifier, promotion, pageHeader))
			}
			is PageState2.Error -> collector.emit(state.error)
			is PageState2.Clear -> collector.emit(PageState.SectionList.Content(null, persistentListOf(), null))
		}
	}

	class SectionListFlow(sections: List<Flow<SectionBase>>) : SectionsFlow<List<SectionBase>> {

		val flow: SectionsCombineFlow

		init {
			flow = SectionsCombineFlow(sections.toList().toTypedArray())
		}

		override suspend fun collect(collector: FlowCollector<List<SectionBase>>) {
			collector.emitAll(flow)
		}
	}

	class InitialPlugLoader(
			private val sectionsFlow: SectionsFlow<List<PageSection>>,
			private val plugDistribution: PlugDistribution,
			private val pageProvider: PageProvider
	) : suspend (CoroutineScope) -> Unit {

		override suspend fun invoke(coroutineScope: CoroutineScope) {
			val plugsFlow = InitialPlugsFlow(sectionsFlow, plugDistribution)
			val plugJobs = LinkedHashMap<PlugRef.Ref, Job>()

			Kb.F_2(plugsFlow) { plugs: List<PlugRef> ->
				plugs.isNotEmpty()
			}.collectLatest { plugs: List<PlugRef> ->
				val activeJobs = plugJobs.keys.toMutableSet()

				plugs.forEach { plug ->
					val activeJob = plugJobs.containsKey(PlugRef.Ref(plug.id))
					// If there is no active job for this plug, start one
					if (!activeJob) {
						// Launched in the outer scope, not inside collectLatest, so a new plug
						// list does not cancel fetches that are still wanted.
						val job = coroutineScope.launch {
							pageProvider.plugFlow.fetchPlug(plug.id)
						}
						plugJobs[PlugRef.Ref(plug.id)] = job
					}
					// Mark this plug as active
					activeJobs.remove(PlugRef.Ref(plug.id))
				}

				// Cancel the jobs of plugs that are no longer in the list
				activeJobs.forEach {
					// Removing before cancelling keeps the map in step with the jobs, so a plug
					// that comes back later gets a fresh fetch.
					plugJobs.remove(it)?.cancel()
				}
			}
		}
	}

}
