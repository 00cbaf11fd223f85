/*
 * Checks, before navigating, whether a page, playback, program or series target is allowed for the
 * active profile. Each check reads the current profile from profileProvider and passes its content
 * group and age values to a backend call. It then maps the outcome to a NavigationResult:
 * EmptyResult when nothing is flagged, or ToastResult carrying a message and a fallback model.
 * Subclasses fix T and supply the three fallback models through the abstract getters. The class
 * keeps no state between calls, so the checks can run in any order.
 */
package app.navigation3

import adapters.content.ContentResult
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.region.PreferencesHolder
import app.metadata.MetadataApi
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import app.profile.data.ActiveProfile
import app.profile.data.ContentGroup
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import java.net.HttpURLConnection
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.feature.pages.network.PagesApi
import no.renrolor.tv.library.pages.resolvePageIdentifier
import retrofit2.HttpException
import app.navigation3.NavigationResult.EmptyResult
import app.navigation3.NavigationResult.ToastResult
import epg.ProgramId

abstract class SafeForUserViewModelBase<T>(
    val profileProvider: ProfileStore,
    val metadataApi: MetadataApi,
    val pagesApi: PagesApi,
    val seriesApi: SeriesApi,
    val programPageApi: ProgramPageApi,
    val resources: Resources,
    val frontPageStorage: debugmenu.SharedPreferencesHolder
) : ViewModel() {

    /**
     * Fallback target paired with the toast for a forbidden page, a restricted non-channel
     * playback, and an unsafe program or series.
     */
    abstract fun getDefaultNavigationModel(): T

    /**
     * Used only when a restricted live channel is opened by a profile whose content group is
     * Children.
     */
    abstract fun getChannelRestrictedState(): T

    /**
     * Used for a restricted live channel when the profile is Adults, Unknown or absent.
     */
    abstract fun getProgramRestrictedState(): T

    /**
     * Fetches the page only to see whether the request fails, and discards the response. A 403
     * gives a toast pointing to the default model. Any other HTTP error gives EmptyResult.
     * Exceptions that are not HttpException propagate to the caller.
     */
    suspend fun checkPageNavigation(navigationModel: PageNavigationModel): NavigationResult<T> {
        // Read once and passed to requestPage, so the page request and the check use the same
        // profile.
        val activeProfile = profileProvider.session.activeProfile
        return try {
            // Only pageId and subpageId are kept from the resolved identifier; subpageId may be
            // null, which chooses the non-subpage endpoints.
            val (pageId, subpageId) = navigationModel.resolvePageIdentifier(frontPageStorage).let { it.pageId to it.subpageId }
            requestPage(pageId, subpageId, activeProfile)
            EmptyResult()
        } catch (httpException: HttpException) {
            // Only HTTP_FORBIDDEN (403) counts as a restriction; for example, a 404 or 500 falls
            // through to EmptyResult.
            if (httpException.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                val defaultNavigationModel = getDefaultNavigationModel()
                val contentName = resources.getString(R.string.content_not_found_error)
                ToastResult(contentName, defaultNavigationModel)
            } else {
                EmptyResult()
            }
        }
    }

    /**
     * Asks the metadata endpoint for playback data filtered by the profile. Only the two
     * profile-restriction message types produce a toast.
     */
    suspend fun checkPlayerNavigation(navigationModel: PlayerNavigationModel): NavigationResult<T> {
        val activeProfile = profileProvider.session.activeProfile
        // With no active profile, ageRestriction and contentGroup are sent as null, so the request
        // carries no profile filter.
        val restrictionCheckDto = metadataApi.getPlaybackMetadata(
            url = navigationModel.metadataHalLink.href,
            clientId = "SafeForUserViewModelCompose",
            purchases = true,
            availabilities = true,
            ageRestriction = activeProfile?.ageRestriction,
            contentGroup = activeProfile?.contentGroup?.value
        )

        val nonPlayable = restrictionCheckDto.nonPlayable
        // A non-playable reason other than these two, or no nonPlayable at all, ends in
        // EmptyResult below.
        if (nonPlayable != null && (nonPlayable.messageType == "ProgramExceedsProfileRestrictions" ||
            nonPlayable.messageType == "ChannelExceedsProfileRestrictions")
        ) {
            val (navigationModel, title) = with(restrictionCheckDto) {
                // A live channel uses the server's endUserMessage as the toast text. Anything else
                // builds a local string.
                if (availability?.live?.type == "channel") {
                    // Re-reads the session profile rather than reusing activeProfile from the
                    // request above.
                    profileProvider.session.activeProfile?.contentGroup.let {
                        // The when must cover every case: a Children profile leads to
                        // getChannelRestrictedState. Adults, Unknown or no profile lead to
                        // getProgramRestrictedState.
                        when (it) {
                            is ContentGroup.Children -> getChannelRestrictedState()
                            is ContentGroup.Adults -> getProgramRestrictedState()
                            is ContentGroup.Unknown -> getProgramRestrictedState()
                            null -> getProgramRestrictedState()
                        }
                    } to nonPlayable.endUserMessage
                } else {
                    // If a series link is present, the message variant that mentions the series is
                    // used. Either way, the preplay title is formatted into the string and may be
                    // null.
                    val errorId = if (links.series != null) {
                        R.string.program_exceeds_profile_restrictions_with_series_link_error
                    } else {
                        R.string.program_exceeds_profile_restrictions_error
                    }
                    getDefaultNavigationModel() to resources.getString(errorId, preplay?.titles?.title)
                }
            }
            return ToastResult(title, navigationModel)
        }

        return EmptyResult()
    }

    /**
     * Gone and Unsafe both toast back to the default model. Safe lets navigation proceed.
     */
    suspend fun checkProgramPage(programId: ProgramId): NavigationResult<T> {
        val activeProfile = profileProvider.session.activeProfile
        return when (
            val response = with(programPageApi) {
                fetchProgramPage(
                    programId = programId.id,
                    contentGroup = activeProfile?.contentGroup?.value,
                    ageRestriction = activeProfile?.ageRestriction
                )
            }
        ) {
            is ContentResult.Gone -> {
                val defaultNavigationModel = getDefaultNavigationModel()
                val errorMsg = resources.getString(R.string.content_exceeds_profile_restrictions_error)
                ToastResult(errorMsg, defaultNavigationModel)
            }

            is ContentResult.Safe ->
                EmptyResult()

            is ContentResult.Unsafe -> {
                val defaultNavigationModel = getDefaultNavigationModel()
                // Prefers the server's display message. The generic string is used when value,
                // inappropriateContent or displayMessage is null.
                val errorMsg = response.value?.inappropriateContent?.displayMessage
                    ?: resources.getString(R.string.content_exceeds_profile_restrictions_error)
                ToastResult(errorMsg, defaultNavigationModel)
            }
        }
    }

    /**
     * Unlike checkProgramPage, a Gone series is not treated as restricted and yields EmptyResult.
     */
    suspend fun checkSeries(navigationModel: SeriesNavigationModel): NavigationResult<T> {
        val activeProfile = profileProvider.session.activeProfile
        return when (
            val response = with(seriesApi) {
                fetchSeries(
                    seriesId = navigationModel.seriesId.id,
                    contentGroup = activeProfile?.contentGroup?.value,
                    ageRestriction = activeProfile?.ageRestriction
                )
            }
        ) {
            is ContentResult.Safe ->
                EmptyResult()

            is ContentResult.Gone ->
                EmptyResult()

            is ContentResult.Unsafe -> {
                val defaultNavigationModel = getDefaultNavigationModel()
                // Same fallback as for programs: the server message if present, otherwise the
                // generic restriction string.
                val errorMsg = response.value?.inappropriateContent?.displayMessage
                    ?: resources.getString(R.string.content_exceeds_profile_restrictions_error)
                ToastResult(errorMsg, defaultNavigationModel)
            }
        }
    }

    // Uses the personalised endpoints when a profile is active
    suspend fun requestPage(
        resolvedPageId: String,
        resolvedSubpageId: String?,
        activeProfile: ActiveProfile?
    ): Any? = when {
        // The branch order matters. With a profile and a subpage, the personalised subpage is
        // used. With a profile only, the personalised page. With a subpage only, the plain
        // subpage. Otherwise, the plain page. The personalised calls pass age, not ageRestriction.
        activeProfile != null && resolvedSubpageId != null -> {
            pagesApi.getPersonalisedSubPage(
                resolvedPageId,
                resolvedSubpageId,
                activeProfile.contentGroup.value,
                activeProfile.age,
                false
            )
        }

        activeProfile != null -> {
            pagesApi.getPersonalisedPage(
                resolvedPageId,
                activeProfile.contentGroup.value,
                activeProfile.age,
                false
            )
        }

        // With no profile, the content group and age arguments are sent as null.
        resolvedSubpageId != null -> {
            pagesApi.getSubPage(resolvedPageId, resolvedSubpageId, null, null, false)
        }

        else -> {
            pagesApi.getPage(resolvedPageId, null, null, false)
        }
    }
}
