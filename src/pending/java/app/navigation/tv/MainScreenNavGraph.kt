package app.navigation.tv

import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import androidx.compose.ui.window.DialogProperties
import app.mainscreen.HomeDestination
import app.mainscreen.RouteDestination
import app.mainscreen.SwitchEffectScreen
import app.mainscreen.SwitchScreen
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import app.navigation2.DefaultNavOptions
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import app.navigation2.NoopNavOptions
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv
import app.navigation2.UnitReceiverAction
import app.player.ui.DispatchLambda
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.AvatarScreenData
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmEeaNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeepLinkWithProfilePickerNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeviceCodeNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.DeviceCodeScreenData
import no.renrolor.tv.core.common.navigation.model.EditProfileNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.EpgChannelNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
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
import no.renrolor.tv.core.profiles.ProfileProvider
import selrilix.SelrilixService

/**
 * Builds the main TV navigation graph; passed wherever a NavGraphBuilder lambda is expected, so
 * each call registers every destination below on the given builder.
 */
class MainScreenNavGraph(
    private val navController: NavHostController,
    private val profileProvider: ProfileProvider,
    private val tabState: State<Int>,
    private val profileState: State<ProfileSession?>,
    private val selrilixService: SelrilixService?
) : (NavGraphBuilder) -> Unit {
    /**
     * Destinations are registered in the order listed; each route class must appear once, since a
     * second registration of the same class would replace the earlier one.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Shared navigator for screens that only need a target; it always navigates with null
        // NavOptions.
        val navigate = MainScreenNavigate(
            navController = navController,
            profileProvider = profileProvider,
            tabState = tabState,
            profileState = profileState,
            selrilixService = selrilixService
        )
        // Variant for screens that pass their own NavOptions, for example to pop the current entry
        // while moving on.
        val navigateWithOptions = MainScreenNavigateReference(
            navController = navController,
            profileProvider = profileProvider,
            tabState = tabState,
            profileState = profileState,
            selrilixService = selrilixService
        )
        // Back action shared by screens and dialogs; it calls navigateUp on the same controller.
        val popBackStack = NavigateUpReference(navController)
        val pop = DispatchLambda(3, navController)

        // Start-of-graph front page; its type map and deep links come from the route class, so
        // argument changes belong there.
        builder.composable(
            route = PageNavigationModel.Frontpage::class,
            typeMap = PageNavigationModel.Frontpage.typeMap,
            deepLinks = PageNavigationModel.Frontpage.deepLinks,
            content = composableLambdaInstance(895154636, true, VersionRouteContent(navigate))
        )
        val frontpageRoutePrefix = navDeepLink<PageNavigationModel.CategoriesOverview>(
            basePath = "nrktv://programmer",
            typeMap = emptyMap(),
            deepLinkBuilder = DefaultNavOptions
        )
        val singletonList = listOf(frontpageRoutePrefix)
        builder.composable(
            route = PageNavigationModel.CategoriesOverview::class,
            typeMap = emptyMap(),
            deepLinks = singletonList,
            content = composableLambdaInstance(1670500917, true, VersionScreenContent(navigate))
        )
        // Page takes arguments through its own type map and has no deep link, so it is only
        // reached from inside the app.
        val pageRoutePrefix = PageNavigationModel.Page::class
        val typeMap3 = PageNavigationModel.Page.typeMap
        val deepLinks3 = emptyList<androidx.navigation.NavDeepLink>()
        builder.composable(
            route = pageRoutePrefix,
            typeMap = typeMap3,
            deepLinks = deepLinks3,
            content = composableLambdaInstance(-1023300332, true, VersionSectionContent(navigate))
        )
        builder.composable(
            route = SearchNavigationModel::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(577865715, true, InfoRouteContent(navigate))
        )
        builder.composable(
            route = ChannelSelectorNavigationModel::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-2115935534, true, ItemScreenContent(navigate))
        )
        // Logout confirmation gets both back and option-carrying navigation so it can close itself
        // or leave with custom options.
        builder.composable(
            route = ConfirmLogoutNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-514769487, true, PlayerScreenContent(popBackStack, navigateWithOptions))
        )
        // Launch-time promotion is opened by URI, so this route must keep a deep link bound to its
        // class.
        val frontpageRoutePrefix4 = navDeepLink<LoginProfilePickerPromotionAtLaunchNavigationModelTv>(
            basePath = "nrktv://login-profile-picker-promotion-at-launch",
            typeMap = emptyMap(),
            deepLinkBuilder = UnitReceiverAction
        )
        val singletonList3 = listOf(frontpageRoutePrefix4)
        builder.composable(
            route = LoginProfilePickerPromotionAtLaunchNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = singletonList3,
            content = composableLambdaInstance(1086396560, true, LoadingScreenContent(navigateWithOptions))
        )
        builder.composable(
            route = ChildLivePageNavigationModel::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-1607404689, true, ErrorScreenContent(navigate))
        )
        builder.composable(
            route = EpgChannelNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-6238642, true, ProfileRouteContent(navigate, navigateWithOptions))
        )
        // Program, series, film and player routes carry typed arguments; the typeMap must cover
        // every non-primitive field of the route class or decoding the entry fails.
        builder.composable(
            route = ProgramNavigationModel::class,
            typeMap = ProgramNavigationModel.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(1594927405, true, SwitchScreen(navigate, 1))
        )
        builder.composable(
            route = SeriesNavigationModel::class,
            typeMap = SeriesNavigationModel.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(-538325473, true, ModelRouteScreen(navigate, popBackStack))
        )
        builder.composable(
            route = FilmNavigationModel::class,
            typeMap = FilmNavigationModel.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(1062840574, true, ModelRouteScreenWithHandler(navigate))
        )
        builder.composable(
            route = SettingsNavigationModel.Main::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-1630960675, true, SwitchEffectScreen(1, navigate))
        )
        builder.composable(
            route = EditProfileNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-29794628, true, ModelRouteWithCallback(navigate, popBackStack))
        )
        // The user tab builds this route with a null navigationTargetAfterSelection, so the screen
        // must handle having no follow-up target.
        builder.composable(
            route = UserProfilesNavigationModelTv::class,
            typeMap = UserProfilesNavigationModelTv.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(1571371419, true, RouteDestination(navigate, navigateWithOptions, 1))
        )
        // The deep link is built on the promotion-at-launch route class.
        val frontpageRoutePrefix10 = navDeepLink<LoginProfilePickerPromotionAtLaunchNavigationModelTv>(
            basePath = "nrktv://single-user-profile-picker-at-launch",
            typeMap = emptyMap(),
            deepLinkBuilder = NoopNavOptions
        )
        // The URI above is bound to the promotion route's arguments but attached to the
        // single-user picker destination; both classes take no type map here.
        val singletonList10 = listOf(frontpageRoutePrefix10)
        builder.composable(
            route = SingleUserProfilePickerNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = singletonList10,
            content = composableLambdaInstance(-1122429830, true, PageRouteContent(navigateWithOptions))
        )
        // Device code screen and its overlay share DeviceCodeScreenData.typeMap, so a change to
        // that data affects both.
        val pageRoutePrefix11 = DeviceCodeNavigationModelTv::class
        val typeMap11 = DeviceCodeScreenData.typeMap
        val deepLinks11 = emptyList<androidx.navigation.NavDeepLink>()
        // Built once and handed to the composable; it bundles back, option-carrying navigation and
        // the dispatch built from pop.
        val deviceCodeDispatch = ModelRouteContent(popBackStack, navigateWithOptions, pop)
        builder.composable(
            route = pageRoutePrefix11,
            typeMap = typeMap11,
            deepLinks = deepLinks11,
            content = composableLambdaInstance(478736217, true, deviceCodeDispatch)
        )
        builder.composable(
            route = AvatarNavigationModelTv::class,
            typeMap = AvatarScreenData.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(2079902264, true, StreamRouteContent(navigate, popBackStack))
        )
        builder.composable(
            route = LoginNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-613898985, true, HomeDestination(navigate, 1))
        )
        // Uses the deep links declared on the route class, so incoming URIs matching them land
        // here.
        val pageRoutePrefix14 = DeepLinkWithProfilePickerNavigationModel::class
        val deepLinks14 = DeepLinkWithProfilePickerNavigationModel.deepLinks
        builder.composable(
            route = pageRoutePrefix14,
            typeMap = emptyMap(),
            deepLinks = deepLinks14,
            content = composableLambdaInstance(987267062, true, HeaderRouteContent(navigate, navigateWithOptions))
        )
        // Debug and feature-flag settings screens take no arguments and use prebuilt content
        // instead of a navigator.
        builder.composable(
            route = SettingsNavigationModel.FeatureFlags::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.firstScreen
        )
        builder.composable(
            route = SettingsNavigationModel.DebugFlags::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.secondScreen
        )
        builder.composable(
            route = SettingsNavigationModel.TordaDex::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.thirdScreen
        )
        builder.composable(
            route = SettingsNavigationModel.StreamList::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-1933254723, true, ItemRouteContent(navigate))
        )
        // The TV settings route is separate from SettingsNavigationModel.Main and has its own
        // content.
        builder.composable(
            route = SettingsNavigationModelTv::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = composableLambdaInstance(-332088676, true, DetailRouteContent(navigate))
        )
        builder.composable(
            route = SettingsNavigationModel.InAppUpdates::class,
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.fourthScreen
        )
        builder.composable(
            route = PlayerNavigationModel::class,
            typeMap = PlayerNavigationModel.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(-1424723878, true, PlayerRouteContent(navigate, popBackStack))
        )
        builder.composable(
            route = SafeForUserNavigationModelTv::class,
            typeMap = SafeForUserNavigationModelTv.typeMap,
            deepLinks = emptyList(),
            content = composableLambdaInstance(176442169, true, SectionRouteContent(navigateWithOptions))
        )
        // The overlays below are dialogs, not full screens: they sit above the current
        // destination, which stays on the back stack, all with DialogProperties(7).
        val pageRoutePrefix19 = OverlayDeviceCodeNavigationModelTv::class
        val typeMap19 = DeviceCodeScreenData.typeMap
        builder.dialog(
            pageRoutePrefix19,
            typeMap19,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(539981351, true, ModelDialogContent(popBackStack, navigateWithOptions, pop))))
        )
        // The same outer wrapper key is reused for each dialog; only the inner content differs per
        // route.
        val pageRoutePrefix20 = OverlayUserProfilesNavigationModelTv::class
        val typeMap20 = OverlayUserProfilesNavigationModelTv.typeMap
        builder.dialog(
            pageRoutePrefix20,
            typeMap20,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(-348609584, true, DetailDialogContent(popBackStack))))
        )
        // Avatar overlay shares AvatarScreenData.typeMap with the full-screen avatar route.
        val pageRoutePrefix21 = OverlayAvatarNavigationModelTv::class
        val typeMap21 = AvatarScreenData.typeMap
        builder.dialog(
            pageRoutePrefix21,
            typeMap21,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(1252556463, true, StreamDialogContent(navigate, popBackStack))))
        )
        val pageRoutePrefix22 = CheckPlayabilityNavigationModel::class
        val typeMap22 = CheckPlayabilityNavigationModel.typeMap
        builder.dialog(
            pageRoutePrefix22,
            typeMap22,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(-1441244786, true, PlayabilityDialogContent(navigate, navigateWithOptions))))
        )
        val pageRoutePrefix23 = WatchFromBeginningNavigationModel::class
        val typeMap23 = WatchFromBeginningNavigationModel.typeMap
        builder.dialog(
            pageRoutePrefix23,
            typeMap23,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(159921261, true, SettingsDialogContent(navigate))))
        )
        val pageRoutePrefix24 = ConfirmEeaNavigationModelTv::class
        val typeMap24 = ConfirmEeaNavigationModelTv.typeMap
        builder.dialog(
            pageRoutePrefix24,
            typeMap24,
            DialogProperties(7),
            composableLambdaInstance(1744241004, true, BackStackEntryContent(composableLambdaInstance(1761087308, true, DetailsDialogContent(navigate, popBackStack))))
        )
        // Generic deep-link route is registered last; its URIs and argument types come from the
        // route class.
        val pageRoutePrefix25 = DeepLinkNavigationModelTv::class
        val typeMap25 = DeepLinkNavigationModelTv.typeMap
        val deepLinks25 = DeepLinkNavigationModelTv.deepLinks
        builder.composable(
            route = pageRoutePrefix25,
            typeMap = typeMap25,
            deepLinks = deepLinks25,
            content = composableLambdaInstance(1777608216, true, EffectRouteContent(navigate))
        )
    }
}
