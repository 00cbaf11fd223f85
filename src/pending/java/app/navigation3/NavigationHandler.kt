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
 * and exposes the current model as a state flow.
 */
class NavigationHandler(
    private val profileProvider: ProfileStore,
    metadataApi: MetadataApi,
    pagesApi: PagesApi,
    seriesApi: SeriesApi,
    programPageApi: ProgramPageApi,
    private val resources: Resources,
    frontPageStorage: PreferencesHolder
) : SafeForUserViewModelBase<NavigationModelTv>(profileProvider, metadataApi, pagesApi, seriesApi, programPageApi, resources, frontPageStorage) {
    /**
     * Starts as null, so collectors must handle the state before any model has been set.
     */
    private val _state = MutableStateFlow<NavigationModelTv?>(null)
    val state: StateFlow<NavigationModelTv?> = _state.asStateFlow()

    /**
     * Also used as the link resolver for deep links, so unresolved links land on the front page.
     */
    override fun getDefaultNavigationModel(): NavigationModelTv {
        return PageNavigationModel.Frontpage()
    }

    /**
     * Returned by the base class when a channel is restricted for the current profile.
     */
    override fun getChannelRestrictedState(): NavigationModelTv = ChildLivePageNavigationModel

    override fun getProgramRestrictedState(): NavigationModelTv =
        ChannelSelectorNavigationModel

    /**
     * Only page, series, program, film and player models are checked; everything else yields an
     * empty result, meaning no restriction applies.
     */
    fun resolveNavigation(model: NavigationModelTv, source: FragmentSource): NavigationResult<NavigationModelTv> {
        return when (model) {
            is PageNavigationModel -> checkPageNavigation(model, source)
            is SeriesNavigationModel -> checkSeries(model, source)
            is ProgramNavigationModel -> checkProgramPage(model.programId, source)
            is FilmNavigationModel -> checkProgramPage(model.programId, source)
            is PlayerNavigationModel -> checkPlayerNavigation(model, source)

            // The when is exhaustive with no else, so adding a NavigationModelTv subtype fails to
            // compile until it is placed in a branch here.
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
                // The fallback keeps a destination only if it is already a NavigationModelTv; any
                // other type becomes null and ends as an empty result.
                model.createEntry(
                    fallbackHandler = { deepLinkDestination ->
                        deepLinkDestination as? NavigationModelTv
                    },
                    linkResolver = {
                        getDefaultNavigationModel()
                    }
                )
                    ?.firstOrNull()?.let {
                        // A nested deep link is not resolved again, which keeps this recursion at
                        // one level.
                        if (it !is DeepLinkNavigationModelTv)
                            resolveNavigation(it, source)
                        else
                            NavigationResult.EmptyResult()
                    } ?: NavigationResult.EmptyResult()
            }
        }
    }
}
