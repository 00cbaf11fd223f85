/*
 * Maps each navigation model to a redirect decision. resolveNavigation sends page, series,
 * program, film and player models to the checks inherited from SafeForUserViewModelBase. Every
 * other kind gets an empty result. Deep links are first turned into their first entry, and that
 * entry is resolved. The overrides name the fallback models: the front page by default, the child
 * live page for channels and the channel selector for programs.
 */
package app.navigation3

import android.content.res.Resources
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.region.PreferencesHolder
import app.metadata.MetadataApi
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv
import app.profile.data.ProfileStore
import app.profile.data.isChild
import kotlin.NoWhenBranchMatchedException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayAvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayDeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.OverlayUserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import no.renrolor.tv.feature.pages.network.PagesApi

/**
 * Resolves a navigation request against the shared profile and content checks of the base class,
 * and exposes the latest result as a state flow.
 */
class NavigationHandler(
    profileProvider: ProfileStore,
    metadataApi: MetadataApi,
    pagesApi: PagesApi,
    seriesApi: SeriesApi,
    programPageApi: ProgramPageApi,
    resources: Resources,
    frontPageStorage: debugmenu.SharedPreferencesHolder
) : SafeForUserViewModelBase<NavigationModelTv>(profileProvider, metadataApi, pagesApi, seriesApi, programPageApi, resources, frontPageStorage) {
    /**
     * Starts at null, meaning no result yet; callers read it through state, which cannot be
     * written.
     */
    val mutableState = MutableStateFlow<NavigationResult<NavigationModelTv>?>(null)
    val state: StateFlow<NavigationResult<NavigationModelTv>?> = mutableState.asStateFlow()

    /**
     * Where restricted pages, series and programs redirect to, with a toast.
     */
    override fun getDefaultNavigationModel(): NavigationModelTv {
        // A new Frontpage instance is built on each call.
        return PageNavigationModel.Frontpage()
    }

    /**
     * Model for a restricted channel; it is a fixed object, so each call returns the same
     * instance.
     */
    override fun getChannelRestrictedState(): NavigationModelTv = ChildLivePageNavigationModel

    /**
     * Model for a restricted program: the channel selector rather than a program page.
     */
    override fun getProgramRestrictedState(): NavigationModelTv =
        ChannelSelectorNavigationModel

    /**
     * Suspends while a check runs, and the check is chosen by the model's type alone. Example: a
     * FilmNavigationModel goes to checkProgramPage with its programId, so a film is checked
     * exactly like a program page.
     */
    suspend fun resolveNavigation(model: NavigationModelTv): NavigationResult<NavigationModelTv> {
        // With no else branch, this when must cover every model type; a new type has to be added
        // to one of the branches below.
        return when (model) {
            is PageNavigationModel -> checkPageNavigation(model)
            is SeriesNavigationModel -> checkSeries(model)
            is ProgramNavigationModel -> checkProgramPage(model.programId)
            is FilmNavigationModel -> checkProgramPage(model.programId)
            is PlayerNavigationModel -> checkPlayerNavigation(model)

            // Bare names match singleton objects, and is-branches match any instance of a type;
            // none of these needs a check, so the result is empty and nothing redirects.
            ChildLivePageNavigationModel,
            ChannelSelectorNavigationModel,
            SettingsNavigationModel.Main,
            SettingsNavigationModel.DebugFlags,
            SettingsNavigationModel.FeatureFlags,
            SettingsNavigationModel.TordaDex,
            SettingsNavigationModel.InAppUpdates,
            SettingsNavigationModel.StreamList,
            SettingsNavigationModelTv,
            ConfirmLogoutNavigationModelTv,
            is DeviceCodeNavigationModelTv,
            is OverlayDeviceCodeNavigationModelTv,
            is DeepLinkWithProfilePickerNavigationModel,
            is SafeForUserNavigationModelTv,
            is AvatarNavigationModelTv,
            is OverlayAvatarNavigationModelTv,
            LoginNavigationModelTv,
            LoginProfilePickerPromotionAtLaunchNavigationModelTv,
            is UserProfilesNavigationModelTv,
            SingleUserProfilePickerNavigationModelTv,
            is OverlayUserProfilesNavigationModelTv,
            is WatchFromBeginningNavigationModel,
            is EditProfileNavigationModelTv,
            is SearchNavigationModel,
            is EpgChannelNavigationModelTv,
            is ConfirmEeaNavigationModelTv,
            is CheckPlayabilityNavigationModel -> NavigationResult.EmptyResult()

            is DeepLinkNavigationModelTv -> {
                // Only the first entry of the deep link's back stack is checked; child profiles get the
                // child live page, as in DeepLinkNavigator.
                model.createEntry(
                    {
                        // The first callback tells createEntry whether the session's profile is a
                        // child; the second does nothing.
                        profileProvider.session.isChild
                    },
                    {
                    }
                )
                    ?.firstOrNull()?.let {
                        // A first entry that is itself a deep link is not resolved again, which
                        // stops the recursion from looping; a null or empty entry list also gives
                        // an empty result.
                        if (it !is DeepLinkNavigationModelTv)
                            // The entry goes through the same dispatch, so for example a series
                            // entry is checked by checkSeries.
                            resolveNavigation(it)
                        else
                            NavigationResult.EmptyResult()
                    } ?: NavigationResult.EmptyResult()
            }
        }
    }
}
