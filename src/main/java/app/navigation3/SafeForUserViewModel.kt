/*
 * Decides whether a requested navigation may go ahead for the active profile, and publishes the
 * result as a NavigationOutcome in a StateFlow. checkNavigationModel launches the check in
 * viewModelScope and hands the model to CheckNavigationModelCoroutine. The calculate methods each
 * read the active profile from ProfileStore and pass its age restriction and content group to a
 * backend call. Each of them returns either SafeNavigation with the original model or
 * UnsafeNavigation with another destination and a user message. mutableState is the one piece of
 * shared state, and it holds the latest outcome written.
 */
package app.navigation3

import adapters.content.ContentResult
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.common.AppHelper
import debugmenu.SharedPreferencesHolder
import app.metadata.MetadataApi
import app.navigation.legacy.PagesNavigation
import app.navigation.legacy.PlayerNavigationModelLegacy
import app.navigation.legacy.FilmNavigation as ProgramNavigationModelLegacy
import app.navigation.legacy.ProgramPageNavigationModelLegacy
import app.navigation.legacy.SeriesNavigationModelLegacy
import app.navigation.legacy.SlideMenuNavigationModelLegacy
import app.profile.data.ActiveProfile
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.common.NavigationModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import logging.reportNonFatal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.tv.R
import no.renrolor.tv.core.common.NavigationType
import no.renrolor.tv.feature.pages.network.PagesApi
import no.renrolor.tv.library.pages.resolvePageIdentifier
import retrofit2.HttpException

class SafeForUserViewModel(
    private val profileProvider: ProfileStore,
    private val appHelper: AppHelper,
    private val metadataApi: MetadataApi,
    private val pagesApi: PagesApi,
    private val seriesApi: SeriesApi,
    private val programPageApi: ProgramPageApi,
    val resources: Resources,
    private val frontPageStorage: SharedPreferencesHolder,
) : ViewModel() {
    /**
     * The value is null until an outcome is set: CheckNavigationModelCoroutine sets it once the
     * check returns, as every check returns its outcome directly, or checkNavigationModel's failure handler.
     */
    internal val mutableState = MutableStateFlow<NavigationOutcome?>(null)
    /**
     * This is the read-only view of mutableState that observers collect; only code holding
     * mutableState can change it.
     */
    val stateFlow: StateFlow<NavigationOutcome?> = mutableState.asStateFlow()

    /**
     * Checks [navigationModel] for the active profile and publishes the outcome in [stateFlow]. A
     * check that fails (a network error, say) is reported, and the user is sent to the front page
     * with a message instead.
     */
    fun checkNavigationModel(navigationModel: NavigationModel) {
        // The handler only receives exceptions left uncaught in the launched coroutine, since it
        // is installed on launch. It reports the failure and then falls back to the front page
        // with the kids message, whatever kind of model was requested.
        val onFailure = CoroutineExceptionHandler { _, throwable ->
            reportNonFatal("SafeForUserViewModel - unable to calculate safety", "", throwable)
            mutableState.value = NavigationOutcome.UnsafeNavigation(
                navigationModel = PagesNavigation.FrontpageNavigation(false),
                message = resources.getString(R.string.page_is_not_available_for_kids),
            )
        }
        // Each call starts its own coroutine, and viewModelScope cancels them when the ViewModel
        // is cleared. If two checks overlap, the one that writes last decides the outcome.
        viewModelScope.launch(onFailure) {
            CheckNavigationModelCoroutine(this@SafeForUserViewModel, navigationModel).checkNavigationModel()
        }
    }
    /**
     * If the user is not allowed to see a certain channel, it is not worth trying to play it.
     * Send the user to live tv instead.
     */
    suspend fun calculateChannelSafety(w: PlayerNavigationModelLegacy): NavigationOutcome {
        // With no active profile, ageRestriction and contentGroup are sent as null, so the
        // metadata is fetched without profile filtering.
        val activeProfile = profileProvider.session.activeProfile
        val linkHref = w.metadataHalLink.href
        val metadata = metadataApi.getPlaybackMetadata(
            linkHref,
            clientId = "SafeForUserViewModel",
            purchases = true,
            availabilities = true,
            ageRestriction = activeProfile?.ageRestriction,
            contentGroup = activeProfile?.contentGroup?.value
        )
        val nonPlayable = metadata.nonPlayable
        // Only this exact messageType counts as a restriction. A nonPlayable of any other type
        // still returns SafeNavigation with the original model.
        return if (nonPlayable != null && nonPlayable.messageType == "ChannelExceedsProfileRestrictions")
            // The fallback depends on the app: the live slide menu if live is supported, otherwise
            // the channel selector. The backend's endUserMessage is shown as-is.
            NavigationOutcome.UnsafeNavigation(
                navigationModel = if (appHelper.isLiveSupported()) SlideMenuNavigationModelLegacy(NavigationType.SLIDE_MENU_LIVE) else NavigationModel(NavigationType.CHANNEL_SELECTOR),
                message = nonPlayable.endUserMessage
            )
        else
            NavigationOutcome.SafeNavigation(w)
    }

    /**
     * Contrapositive:
     * As a father, I want to see a program, but KIDS: CONDITION is kids.
     * Give me a message.
     */
    suspend fun calculateProgramSafety(w: PlayerNavigationModelLegacy): NavigationOutcome {
        val profile = profileProvider.session.activeProfile
        val hrefToMetadata = w.metadataHalLink.href
        val metadata = metadataApi.getPlaybackMetadata(
            hrefToMetadata,
            clientId = "SafeForUserViewModel",
            purchases = true,
            availabilities = true,
            ageRestriction = profile?.ageRestriction,
            contentGroup = profile?.contentGroup?.value
        )
        val nonPlayable = metadata.nonPlayable
        return if (nonPlayable != null && nonPlayable.messageType == "ProgramExceedsProfileRestrictions") {
            // If the metadata links to a series, a different message string is used. The title
            // from preplay fills the format argument in both strings, and it can be null when
            // preplay or titles are missing.
            val name =
                if (metadata.links.series != null)
                    R.string.program_exceeds_profile_restrictions_with_series_link_error
                else
                    R.string.program_exceeds_profile_restrictions_error
            NavigationOutcome.UnsafeNavigation(
                navigationModel = PagesNavigation.FrontpageNavigation(false),
                message = resources.getString(name, metadata.preplay?.titles?.title)
            )
        } else NavigationOutcome.SafeNavigation(w)
    }

    /**
     * Contrapositive:
     * As a father, I want to see a program, but KIDS: CONDITION is kids.
     * Give me a message.
     */
    suspend fun calculateSeriesSafety(w: ProgramPageNavigationModelLegacy): NavigationOutcome {
        // This takes a ProgramPageNavigationModelLegacy and uses halLink with programPageApi, the
        // same endpoint as calculateProgramPageSafety.
        val profile = profileProvider.session.activeProfile
        // The href of the program page link is fetched with the profile's filters. The three-way
        // result below decides the outcome.
        val hrefToMetadata = w.halLink.href
        val result = programPageApi.fetchProgramPageByLink(
            hrefToMetadata,
            contentGroup = profile?.contentGroup?.value,
            ageRestriction = profile?.ageRestriction
        )
        // The when is exhaustive over Safe, Unsafe and Gone. Unsafe prefers the server's
        // displayMessage and falls back to the local string when the value or its
        // inappropriateContent is null. Gone is treated as unsafe with the local string.
        return when (result) {
            is ContentResult.Safe -> NavigationOutcome.SafeNavigation(w)
            is ContentResult.Unsafe -> NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                result.value?.inappropriateContent?.displayMessage
                    ?: resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
            is ContentResult.Gone -> NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
        }
    }

    // Checks the program page behind the link against the active profile's restrictions.
    suspend fun calculateProgramPageSafety(w: ProgramNavigationModelLegacy): NavigationOutcome {
        val profile = profileProvider.session.activeProfile
        val hrefToMetadata = w.halLink.href
        val result = programPageApi.fetchProgramPageByLink(
            hrefToMetadata,
            contentGroup = profile?.contentGroup?.value,
            ageRestriction = profile?.ageRestriction
        )
        // This is the same mapping as calculateSeriesSafety: Gone and Unsafe both send the user to
        // the front page.
        return when (result) {
            is ContentResult.Safe -> NavigationOutcome.SafeNavigation(w)
            is ContentResult.Unsafe -> NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                result.value?.inappropriateContent?.displayMessage
                    ?: resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
            is ContentResult.Gone -> NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
        }
    }

    /**
     * Checks a series link through seriesApi. Unlike the program page checks, a Gone result here
     * lets navigation continue with the original model.
     */
    suspend fun calculatePlayerSafety(w: SeriesNavigationModelLegacy): NavigationOutcome {
        val profile = profileProvider.session.activeProfile
        val hrefToMetadata = w.halLink.href
        val result = seriesApi.fetchSeriesByLink(
            hrefToMetadata,
            contentGroup = profile?.contentGroup?.value,
            ageRestriction = profile?.ageRestriction
        )
        return when (result) {
            is ContentResult.Safe -> NavigationOutcome.SafeNavigation(w)
            is ContentResult.Unsafe -> NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                result.value?.inappropriateContent?.displayMessage
                    ?: resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
            is ContentResult.Gone -> NavigationOutcome.SafeNavigation(w)
        }
    }

    suspend fun calculatePagesSafety(w: PagesNavigation): NavigationOutcome {
        val profile = profileProvider.session.activeProfile
        try {
            // The navigation model is resolved to a page id and optional subpage id, and then that
            // page is fetched. The fetched page is discarded, so only whether fetchPage throws
            // affects the outcome.
            w.createNavigationModel().resolvePageIdentifier(frontPageStorage)
                .let {
                    fetchPage(it.pageId, it.subpageId, profile)
                }
        } catch (e: HttpException) {
            // Only a 403 marks the page as unsafe. Any other HTTP status is swallowed and falls
            // through to SafeNavigation, while exceptions that are not HttpException propagate to
            // the caller.
            if (e.code() == 403) return NavigationOutcome.UnsafeNavigation(
                PagesNavigation.FrontpageNavigation(false),
                resources.getString(R.string.content_exceeds_profile_restrictions_error)
            )
        }
        // This is reached after a successful fetch or a non-403 HttpException.
        return NavigationOutcome.SafeNavigation(w)
    }

    /**
     * Picks one of four page endpoints from two inputs, whether there is a profile and whether
     * there is a subpage. For example, a profile plus subId "s1" gives getPersonalisedSubPage, and
     * no profile with a null subId gives getPage. The last argument, includeLinkPlugs, is false in
     * every call.
     */
    private suspend fun fetchPage(
        id: String,
        subId: String?,
        profile: ActiveProfile?
    ): Any? {
        // The profile cases come first, so the personalised endpoints, which take the profile's
        // content group and age, are used whenever a profile exists.
        return if (profile != null && subId != null)
            pagesApi.getPersonalisedSubPage(
                id,
                subId,
                profile.contentGroup.value,
                profile.age,
                false
            )
        else if (profile != null)
            pagesApi.getPersonalisedPage(
                id,
                profile.contentGroup.value,
                profile.age,
                false
            )
        else if (subId != null)
            // Without a profile, the plain endpoints are called with age and contentGroup set to
            // null.
            pagesApi.getSubPage(
                pageId = id,
                subpageId = subId,
                age = null,
                contentGroup = null,
                includeLinkPlugs = false,
            )
        else pagesApi.getPage(
            id,
            age = null,
            contentGroup = null,
            includeLinkPlugs = false
        )

    }
}
