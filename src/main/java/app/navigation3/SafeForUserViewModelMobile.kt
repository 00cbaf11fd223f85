/*
 * Phone-side restriction checks, with T fixed to NavigationModelPortable. The fallback models are
 * the front page, the child live page for children's channels, and the channel selector otherwise.
 * checkNavigationModel routes each portable model kind either to a base-class check or straight to
 * EmptyResult, and unwraps mobile deep links by checking their first entry. The newest result is
 * kept in restrictionState and exposed read-only.
 */
package app.navigation3

import android.content.res.Resources
import app.catalog.network.ProgramPageApi
import app.catalog.network.SeriesApi
import app.region.PreferencesHolder
import app.metadata.MetadataApi
import no.renrolor.tv.core.common.navigation.model.AppUpdateTestNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChromecastControllerNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable
import app.profile.data.ProfileStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import no.renrolor.tv.feature.pages.network.PagesApi
import app.navigation3.NavigationResult.EmptyResult
import app.profile.data.isChild

class SafeForUserViewModelMobile(
    profileProvider: ProfileStore,
    metadataApi: MetadataApi,
    pagesApi: PagesApi,
    seriesApi: SeriesApi,
    programPageApi: ProgramPageApi,
    resources: Resources,
    frontPageStorage: debugmenu.SharedPreferencesHolder
) : SafeForUserViewModelBase<NavigationModelPortable>(
    profileProvider = profileProvider,
    metadataApi = metadataApi,
    pagesApi = pagesApi,
    seriesApi = seriesApi,
    programPageApi = programPageApi,
    resources = resources,
    frontPageStorage = frontPageStorage
) {

    /**
     * The same ProfileStore the base receives; the deep-link branch reads it to tell createEntry
     * whether the session is a child's.
     */
    val profileProvider2 = profileProvider
    val resources2 = resources

    /**
     * Narrows the return type and builds a new Frontpage on each call.
     */
    override fun getDefaultNavigationModel(): PageNavigationModel.Frontpage {
        return PageNavigationModel.Frontpage()
    }

    override fun getChannelRestrictedState(): NavigationModelPortable {
        return ChildLivePageNavigationModel
    }

    /**
     * A restricted live channel for a non-child profile, or a restricted program, is redirected to
     * the channel selector.
     */
    override fun getProgramRestrictedState(): NavigationModelPortable {
        return ChannelSelectorNavigationModel
    }

    /**
     * Null until the first check completes; after that it holds the latest result, overwritten by
     * each call to checkNavigationModel.
     */
    val restrictionState = MutableStateFlow<NavigationResult<NavigationModelPortable>?>(null)
    val restrictionStateFlow = restrictionState.asStateFlow()

    /**
     * Used as an expression with no else branch, so every model kind needs its own branch here.
     * Program and Film models both go through checkProgramPage with their programId.
     */
    suspend fun checkNavigationModel(
        navModel: NavigationModelPortable
    ): NavigationResult<NavigationModelPortable> = when (navModel) {
        is PageNavigationModel -> checkPageNavigation(navModel)
        is PlayerNavigationModel -> checkPlayerNavigation(navModel)
        is ProgramNavigationModel -> checkProgramPage(navModel.programId)
        is FilmNavigationModel -> checkProgramPage(navModel.programId)
        is SeriesNavigationModel -> checkSeries(navModel)
        is DeepLinkNavigationModelMobile -> {
            // createEntry gets a child-session check and a lambda that always returns null; only
            // the first resulting entry is checked.
            val entries = navModel.createEntry({ profileProvider2.session.isChild }, { null })
            val firstEntry = entries?.firstOrNull()
            // Recursing only for a non-deep-link entry keeps this to one level. A null or empty
            // entry list, or a nested mobile deep link, gives EmptyResult.
            if (firstEntry != null && firstEntry !is DeepLinkNavigationModelMobile) {
                checkNavigationModel(firstEntry)
            } else {
                EmptyResult()
            }
        }

        // Every remaining kind needs no backend check. Singleton models are matched by equality
        // and classes by an is-check.
        ChannelSelectorNavigationModel -> EmptyResult()
        ChildLivePageNavigationModel -> EmptyResult()
        is WatchFromBeginningNavigationModel -> EmptyResult()
        is AvatarNavigationModelPortable -> EmptyResult()
        SettingsNavigationModel.Main -> EmptyResult()
        is UserProfilesNavigationModelPortable -> EmptyResult()
        SettingsNavigationModel.DebugFlags -> EmptyResult()
        is CheckPlayabilityNavigationModel -> EmptyResult()
        is DeepLinkWithProfilePickerNavigationModel -> EmptyResult()
        EpgNavigationModelPortable -> EmptyResult()
        MyContentNavigationModelPortable -> EmptyResult()
        SettingsNavigationModel.StreamList -> EmptyResult()
        SettingsNavigationModel.InAppUpdates -> EmptyResult()
        SettingsNavigationModel.TordaDex -> EmptyResult()
        SettingsNavigationModel.FeatureFlags -> EmptyResult()
        is SearchNavigationModel -> EmptyResult()
        ChromecastControllerNavigationModelPortable -> EmptyResult()
        AppUpdateTestNavigationModelPortable -> EmptyResult()
        // The phone's root is the front page, open to every profile.
        RootNavigationModel.Portable -> EmptyResult()
        is SafeForUserScreenRequestPortable -> EmptyResult()
    }
}
