/*
 * Fetches pages from the pages API, personalised for the active profile when there is one, and
 * turns them into flows of page states. createPageAndActiveProfileFlow fetches again on each
 * refresh trigger and restarts when the active profile changes, putting Clear first when the
 * profile id differs. mapFrontPage and mapPage pass those states through PageStateFlowLambda,
 * which shares a loaded flag with a per-state page collector, and drop any mapping still running
 * once a newer state arrives. The other members are helpers: a personalised fetch with a plain
 * fallback, cards updates, promotion lookup and model mapping.
 */
package app.page.mapping

import androidx.compose.ui.graphics.Color
import app.error.ui.ErrorUiModelMapper
import app.di5.PageState
import app.syteto.FloatingPromotionUiModel
import app.preferences2.FeatureFlagKey
import app.preferences2.FeatureFlagProvider
import app.profile.data.ActiveProfile
import app.region.ManifestPreferences
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.profile.data.isLoggedIn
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
import app.section.PortraitLogoSection
import app.section.PortraitSection
import app.section.QuestionnaireSection
import app.section.LayoutSection
import app.section.PlugSizedSection
import app.section.SectionBase
import app.section.ContentSection
import app.section.SectionPlug
import app.section.Section as StatusSection
import app.syteto.PagePlugDistribution
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import app.section.SideKickLogoSection
import app.section.SimpleSection
import app.section.TopListSection
import app.section.TopLogoSection
import app.section.TopSection
import epg.PageIdentifier
import epg.PageIdentifier.MainPageId
import epg.PageIdentifier.SubPageId
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import no.renrolor.tv.core.common.logging.NonFatal
import no.renrolor.tv.feature.pages.network.PagesApi
import pages.models.CardsSection
import pages.models.FloatingPromotion
import pages.models.PageAnalytics
import pages.models.PageRequest
import pages.models.PlugSection
import retrofit2.HttpException
import snowplow.types.SnowplowContent
import logging.Logger

/**
 * The internal properties are read by collectors in this package; PageAndProfileCollector, for
 * example, calls fetchPersonalisedPage and maps failures through errorUiModelMapper.
 */
class PageProvider internal constructor(
    private val pagesApi: PagesApi,
    internal val plugProvider: PlugProvider,
    internal val sectionFactory: SectionFactory,
    internal val categoryOverviewProvider: CategoryOverviewProvider,
    internal val favorites: MyContentSectionProvider,
    internal val questionnaireHolder: QuestionnaireHolder,
    internal val cardsSectionProvider: CardsSectionProvider,
    internal val profileProvider: ProfileStore,
    internal val errorUiModelMapper: ErrorUiModelMapper,
    val featureFlags: FeatureFlagProvider,
    internal val manifestPreferences: ManifestPreferences,
) {

    /**
     * Fetches pageIdentifier once per refreshTrigger emission for the current active profile.
     * distinctUntilChanged skips session updates that leave the profile equal, and flatMapLatest
     * cancels the running inner flow when a different profile arrives. Fetches happen only for
     * trigger emissions seen while an inner flow is collecting, so whether one happens at once
     * depends on the SharedFlow's replay.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun createPageAndActiveProfileFlow(
        refreshTrigger: SharedFlow<Unit>,
        pageIdentifier: PageIdentifier,
        forceRefresh: Boolean
    ): Flow<PageState2> {
        // Captured once per call and shared by every collection of the returned flow.
        // distinctUntilChanged compares whole profiles but the check below compares ids, so a
        // profile with the same id and other changed fields restarts fetching without Clear.
        var lastProfileId = profileProvider.session.activeProfile?.profileId
        return ActiveProfileFlow(profileProvider.sessionFlow)
            .distinctUntilChanged()
            .flatMapLatest { activeProfile ->
                val pageFlow = flow<PageState2> {
                    // Collecting a SharedFlow never completes, so this inner flow keeps fetching
                    // until it is cancelled.
                    refreshTrigger.collect(
                        PageAndProfileCollector<Unit>(
                            upstream = this,
                            pageProvider = this@PageProvider,
                            pageRequest = pageIdentifier,
                            forceRefresh = forceRefresh,
                            activeProfile = activeProfile
                        )
                    )
                }
                // Clear the shown page first when the active profile has changed
                if (activeProfile?.profileId != lastProfileId) {
                    // Example: seeded with id A, the profiles A, B and a changed B give no Clear,
                    // then Clear, then no Clear.
                    lastProfileId = activeProfile?.profileId
                    pageFlow.onStart { emit(PageState2.Clear) }
                } else {
                    pageFlow
                }
            }
    }

    /**
     * Front page (content sections). A Clear resets the shared first-load flag, so the page shown
     * after it waits for its initial plugs again.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun mapFrontPage(
        pageFlow: Flow<PageState2>,
        pageIdentifier: PageIdentifier,
        initialPlugDistribution: PagePlugDistribution,
        isMainPage: Boolean,
    ): Flow<PageState<ContentSection>> {
        // A single flag per call, starting false, shared by the lambda, the collector and every
        // collection of the returned flow.
        val loaded = Ref.BooleanRef()
        // onEach runs for each state before transformLatest, which cancels the mapping of the
        // previous state when a newer one arrives, so a slow mapping of an outdated page is
        // dropped.
        return pageFlow
            .onEach { PageStateFlowLambda(loaded)(it) }
            .transformLatest(
                PageFlowCollector(this, pageIdentifier, loaded, initialPlugDistribution, isMainPage, this, pageIdentifier, pageIdentifier)
            )
    }

    /**
     * Other pages and the TV pages (layout sections); same flow shape as [mapFrontPage].
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun mapPage(
        pageFlow: Flow<PageState2>,
        pageIdentifier: PageIdentifier,
        initialPlugDistribution: PagePlugDistribution,
        isMainPage: Boolean,
    ): Flow<PageState<LayoutSection>> {
        val loaded = Ref.BooleanRef()
        // As in mapFrontPage, a newer state cancels the running collectPage; a fresh
        // PageFlowCollector2 handles each state.
        return pageFlow
            .onEach { PageStateFlowLambda(loaded)(it) }
            .transformLatest { state ->
                PageFlowCollector2(this@PageProvider, pageIdentifier, loaded, initialPlugDistribution, isMainPage, this@PageProvider, pageIdentifier)
                    .collectPage(this, state)
            }
    }

    /**
     * Tries the personalised endpoint, using the sub-page variant when subPageId is set, and falls
     * back to fetchPage on an HttpException. Other exceptions, and any thrown by the fallback,
     * reach the caller.
     */
    internal suspend fun fetchPersonalisedPage(
        pageId: MainPageId,
        subPageId: SubPageId?,
        activeProfile: ActiveProfile?,
        isLoggedIn: Boolean
    ): PageRequest {
        // With no profile there is nothing to personalise for, so the plain endpoint gets null
        // content group and age.
        if (activeProfile == null) {
            return fetchPage(pageId, subPageId, activeProfile, isLoggedIn)
        }

        return try {
            if (subPageId == null) {
                pagesApi.getPersonalisedPage(
                    pageId.id,
                    activeProfile.contentGroup.value,
                    activeProfile.age,
                    isLoggedIn
                )
            } else {
                pagesApi.getPersonalisedSubPage(
                    pageId.id,
                    subPageId.id,
                    activeProfile.contentGroup.value,
                    activeProfile.age,
                    isLoggedIn
                )
            }
        } catch (e: HttpException) {
            val pageInfo =
                "pageId=$pageId, subPageId=${subPageId?.toString() ?: "null"}"
            // After this report the plain endpoint is called with the same arguments, still
            // sending the profile's content group and age.
            Logger.report(
                NonFatal(
                    "HttpException occurred when requesting personalised-pages, try one more time.",
                    pageInfo,
                    e
                )
            )
            // Fall back to the non-personalised page
            fetchPage(pageId, subPageId, activeProfile, isLoggedIn)
        }
    }

    /**
     * Calls the page or, when subPageId is set, the sub-page endpoint; a null profile sends null
     * content group and age.
     */
    suspend fun fetchPage(
        pageId: MainPageId,
        subPageId: SubPageId?,
        activeProfile: ActiveProfile?,
        isLoggedIn: Boolean
    ) =
        if (subPageId == null) {
            pagesApi.getPage(
                pageId.id,
                activeProfile?.contentGroup?.value,
                activeProfile?.age,
                isLoggedIn
            )
        } else {
            pagesApi.getSubPage(
                pageId.id,
                subPageId.id,
                activeProfile?.contentGroup?.value,
                activeProfile?.age,
                isLoggedIn
            )
        }

    /**
     * Uses the current session's profile at call time, which need not be the profile the shown
     * page was fetched for; without one it returns a failed Result and skips cardsSectionProvider.
     */
    suspend fun updateCardsSection(section: app.section.CardsSection.Cards.Personalised): Result<LayoutSection> =
        profileProvider.session.activeProfile?.let { activeProfile ->
            cardsSectionProvider.updateSection(
                section,
                activeProfile
            )
        }
            ?: Result.failure(Exception("No active profile"))

    /**
     * Lists every section type; SectionBase is not sealed, so a type not listed here counts as not
     * handled.
     */
    internal fun SectionBase.isHandledContent() = when (this) {
        is SectionPlug,
        is CinematicHeroSection,
        is CircleSection,
        is app.section.CardsSection,
        is EditorialSection,
        is FallbackSection,
        is HeroSection,
        is LandscapeLogoSection,
        is PlugSizedSection,
        is LoginTeaserSection,
        is MultiHeroSection,
        is StatusSection.EmptySection,
        is StatusSection.ErrorSection,
        is StatusSection.LoadingSection,
        is StatusSection.NormalSection,
        is PortraitLogoSection,
        is PortraitSection,
        is SideKickLogoSection,
        is SimpleSection,
        is TopListSection,
        is TopSection,
        is TopLogoSection -> true

        is ExplanationButtonSection,
        is FeedbackSection,
        is QuestionnaireSection -> false

        else -> false
    }

    /**
     * Returns the index of the first section that should carry the promotion plug, or -1 when the
     * flag is off, the session is logged in or no section qualifies. Example: flag on, logged out,
     * sections [PlugSection, CardsSection with ordinal 8 and a listed title] gives 1.
     */
    internal fun getPromotionIndex(pageModel: PageRequest): Int {
        val shouldSearch =
            featureFlags.isEnabled(FeatureFlagKey.FRONT_PAGE_CHILD_PROMOTION_PLUG) &&
                !profileProvider.session.isLoggedIn
        if (!shouldSearch) return -1

        // Matching depends on the declaration order of the section type enum: reordering its
        // constants changes which sections qualify, and an ordinal above 12 throws
        // NoWhenBranchMatchedException out of this function.
        pageModel.sections.forEachIndexed { index, section ->
            val shouldPromoteOnSection = when (section) {
                is CardsSection -> {
                    // Matched on the ordinal of the section type
                    when (section.section.type.ordinal) {
                        0, 1, 2, 3, 4, 6, 9, 10, 11, 12 -> false

                        // These ordinals also qualify on every section of a page with one fixed
                        // page name, while ordinal 8 qualifies only through the three fixed
                        // titles.
                        5, 7 -> {
                            pageModel.pageName == "Barn" ||
                                section.section.title == "Fantorangens favoritter" ||
                                section.section.title == "Mest sett – barn" ||
                                section.section.title == "Skolefri"
                        }

                        8 -> {
                            section.section.title == "Mest sett – barn" ||
                                section.section.title == "Fantorangens favoritter" ||
                                section.section.title == "Skolefri"
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }

                is PlugSection -> false
            }
            if (shouldPromoteOnSection) {
                // A non-local return out of the inline forEachIndexed lambda, so no later section
                // is checked.
                return index
            }
        }
        return -1
    }

    /**
     * Maps the two known promotion kinds to fixed string, colour and image resources and keeps the
     * promotion's url for clicks; an unknown kind gives null.
     */
    internal fun FloatingPromotion.toFloatingPromotion(): FloatingPromotionUiModel? =
        when (this) {
            is FloatingPromotion.Mgp -> FloatingPromotionUiModel(
                onClickUrl = url,
                promotionTextRes = R.string.crafted_languages_promotion_message,
                promotionContentDescriptionRes = R.string.crafted_languages_promotion_content_description,
                textBubbleColor = Color(0xFFFFFDB3),
                promotionImage = R.drawable.ic_mgp,
            )

            is FloatingPromotion.Maskorama -> FloatingPromotionUiModel(
                onClickUrl = url,
                promotionTextRes = R.string.nrk3_makeraring_promotion_message,
                promotionContentDescriptionRes = R.string.nrk3_makeraring_promotion_content_description,
                textBubbleColor = Color(0xFFD7A8F4),
                promotionImage = R.drawable.ic_masko,
            )

            is FloatingPromotion.Unknown -> run {
                // Only logged, not reported as non-fatal.
                Logger.log("Ignoring unknown floating promotion type: $type")
                null
            }
        }

    /**
     * The page name becomes the screen name, and the page id, kind and source go into the
     * analytics content.
     */
    internal fun PageAnalytics.toSubPageModel() = run {
        PageState.PageAnalytics(
            screenName = this.pageName,
            content = SnowplowContent(this.pageId, this.kind, this.source)
        )
    }


    // State of a page fetch together with the active profile it was fetched for
    sealed interface PageState2 {
        data class Error(val errorState: PageState.Error) : PageState2

        /**
         * Holds the profile the page was fetched with, which may no longer be the session's
         * profile when the page is mapped.
         */
        data class Fetched(
            val page: PageRequest,
            val activeProfile: ActiveProfile?,
        ) : PageState2

        data object Clear : PageState2

    }

    companion object {
        private const val DEFAULT_INDEX = 0

        internal val TIMEOUT = 5.seconds
    }
}
