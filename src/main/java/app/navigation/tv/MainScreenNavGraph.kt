/*
 * Registers the main-screen destinations on a NavGraphBuilder. Full-screen routes and dialog
 * overlays are each keyed by their navigation model class, with a type map for the route's
 * arguments and any deep links. Invoke first builds the shared callbacks: a plain navigate, a
 * navigate that takes NavOptions, a navigate-up and a routing lambda. All of them work over the
 * same controller, profile store, states and service. Each route's content class then gets only
 * the callbacks it is handed here, so which ones a route passes limits how that screen can move
 * on. Every target that ActiveTabDestination builds is registered in this graph.
 */
package app.navigation.tv

import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.navDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.compose.ui.window.DialogProperties
import app.mainscreen.HomeDestination
import app.mainscreen.RouteDestination
import app.mainscreen.SwitchEffectScreen
import app.mainscreen.SwitchScreen
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ConfirmLogoutNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LoginProfilePickerPromotionAtLaunchNavigationModelTv
import app.navigation2.DeepLinkAndErrorLambda
import app.navigation2.NoopNavOptions
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.SingleUserProfilePickerNavigationModelTv
import app.player.ui.RoutingLambda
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
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import selrilix.SelrilixService

/**
 * The two State holders are passed on unread, so the navigate callbacks see their values when a
 * screen navigates, not when the graph is built.
 */
class MainScreenNavGraph(
    private val navController: NavHostController,
    private val profileProvider: ProfileStore,
    private val tabState: State<PreferredTelteRo?>,
    private val profileState: State<NavBackStackEntry?>,
    private val selrilixService: SelrilixService
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call registers the routes on the given builder and creates fresh callback objects, so
     * nothing is shared with callbacks from an earlier build.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // For screens that navigate with just a model; it always passes null NavOptions.
        val navigate = MainScreenNavigate(
            navController = navController,
            profileProvider = profileProvider,
            tabState = tabState,
            profileState = profileState,
            selrilixService = selrilixService
        )
        // For screens that supply their own NavOptions, or null, with each navigation; the options
        // are forwarded unchanged.
        val navigateWithOptions = MainScreenNavigateReference(
            navController = navController,
            profileProvider = profileProvider,
            tabState = tabState,
            profileState = profileState,
            selrilixService = selrilixService
        )
        // Back callback for screens and dialogs; it calls navigateUp on the same controller.
        val popBackStack = NavigateUpReference(navController)
        // Handed only to the device code screen and its overlay.
        val pop = RoutingLambda(3, navController)
        // The route contents are classes whose composable invoke is reachable only as a member (the
        // class gives no lowered form of the function type), so each route's lambda calls it.

        builder.composable<PageNavigationModel.Frontpage>(
            typeMap = PageNavigationModel.Frontpage.typeMap,
            deepLinks = PageNavigationModel.Frontpage.deepLinks,
            content = { VersionRouteContent(navigate)(this, it) }
        )
        // CategoriesOverview is an argument-free route object, so the deep link pattern is the
        // base path alone and an empty type map is enough.
        val frontpageRoutePrefix = navDeepLink<PageNavigationModel.CategoriesOverview>(
            basePath = "nrktv://programmer",
            typeMap = emptyMap(),
            deepLinkBuilder = NoopNavOptions
        )
        // Wrapped in a one-element list because composable takes a list of deep links.
        val singletonList = listOf(frontpageRoutePrefix)
        builder.composable<PageNavigationModel.CategoriesOverview>(
            typeMap = emptyMap(),
            deepLinks = singletonList,
            content = { VersionScreenContent(navigate)(this, it) }
        )
        val pageRoutePrefix = PageNavigationModel.Page::class
        val typeMap3 = PageNavigationModel.Page.typeMap
        val deepLinks3 = emptyList<androidx.navigation.NavDeepLink>()
        // Page has no deep links, so an incoming URI cannot open it directly; only navigation with
        // a Page model reaches it.
        builder.composable<PageNavigationModel.Page>(
            typeMap = typeMap3,
            deepLinks = deepLinks3,
            content = { VersionSectionContent(navigate)(this, it) }
        )
        // Search keeps the deep links its model declares and adds one more, built by running the
        // DeepLinkAndErrorLambda instance as the NavDeepLinkDslBuilder block. The cast only
        // succeeds if that class is a one-argument function type; otherwise it throws when the
        // graph is built.
        builder.composable<SearchNavigationModel>(
            typeMap = emptyMap(),
            deepLinks = SearchNavigationModel.deepLinks + navDeepLink(DeepLinkAndErrorLambda(0) as NavDeepLinkDslBuilder.() -> Unit),
            content = { InfoRouteContent(navigate)(this, it) }
        )
        // Reached from the Live tab when the active profile is not a child profile.
        builder.composable<ChannelSelectorNavigationModel>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { ItemScreenContent(navigate)(this, it) }
        )
        // Logout confirmation gets the back callback and the navigate that takes options, not the
        // plain one.
        builder.composable<ConfirmLogoutNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { PlayerScreenContent(popBackStack, navigateWithOptions)(this, it) }
        )
        // Same pattern as the categories link: the library appends any route arguments to the base
        // path, so the pattern follows this route's properties.
        val frontpageRoutePrefix4 = navDeepLink<LoginProfilePickerPromotionAtLaunchNavigationModelTv>(
            basePath = "nrktv://login-profile-picker-promotion-at-launch",
            typeMap = emptyMap(),
            deepLinkBuilder = NoopNavOptions
        )
        val singletonList3 = listOf(frontpageRoutePrefix4)
        builder.composable<LoginProfilePickerPromotionAtLaunchNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = singletonList3,
            content = { LoadingScreenContent(navigateWithOptions)(this, it) }
        )
        // Reached from the Live tab for child profiles.
        builder.composable<ChildLivePageNavigationModel>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { ErrorScreenContent(navigate)(this, it) }
        )
        // The EPG channel screen is given both navigate callbacks.
        builder.composable<EpgChannelNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { ProfileRouteContent(navigate, navigateWithOptions)(this, it) }
        )
        // Each model exposes its argument type map under its own name, here serializersByType. The
        // matching property must be picked per route, or decoding its custom arguments fails.
        builder.composable<ProgramNavigationModel>(
            typeMap = ProgramNavigationModel.serializersByType,
            deepLinks = emptyList(),
            content = { SwitchScreen(navigate, 1)(this, it) }
        )
        // Unlike most routes, the content is called as a function with the entry, so it gets no
        // AnimatedContentScope receiver.
        builder.composable<SeriesNavigationModel>(
            typeMap = SeriesNavigationModel.navTypes,
            deepLinks = emptyList(),
            content = { entry -> ModelRouteScreen(navigate, popBackStack, entry) }
        )
        // Film also calls its content directly; it gets only the plain navigate and no back
        // callback.
        builder.composable<FilmNavigationModel>(
            typeMap = FilmNavigationModel.argumentSerializers,
            deepLinks = emptyList(),
            content = { entry -> ModelRouteScreenWithHandler(navigate, entry) }
        )
        builder.composable<SettingsNavigationModel.Main>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { SwitchEffectScreen(1, navigate)(this, it) }
        )
        // Named arguments here: popBackStack goes in as the callback and navigate as the handler.
        builder.composable<EditProfileNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { entry -> ModelRouteWithCallback(callback = popBackStack, handler = navigate, backStackEntry = entry) }
        )
        // The user tab builds this route without a navigationTargetAfterSelection, so the screen
        // gets the default follow-up target, the front page.
        builder.composable<UserProfilesNavigationModelTv>(
            typeMap = UserProfilesNavigationModelTv.typeMap,
            deepLinks = emptyList(),
            content = { RouteDestination(navigate, navigateWithOptions, 1)(this, it) }
        )
        // The deep link is built on the single-user picker route class.
        val frontpageRoutePrefix10 = navDeepLink<SingleUserProfilePickerNavigationModelTv>(
            basePath = "nrktv://single-user-profile-picker-at-launch",
            typeMap = emptyMap(),
            deepLinkBuilder = NoopNavOptions
        )
        // The URI above is bound to the single-user picker route's arguments and attached to the
        // single-user picker destination; it takes no type map here.
        val singletonList10 = listOf(frontpageRoutePrefix10)
        // The single-user picker gets only the navigate that takes options, so each navigation
        // from it states its own options or null.
        builder.composable<SingleUserProfilePickerNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = singletonList10,
            content = { PageRouteContent(navigateWithOptions)(this, it) }
        )
        // Device code screen and its overlay share DeviceCodeScreenData.argumentTypes, so a change to
        // that data affects both.
        val pageRoutePrefix11 = DeviceCodeNavigationModelTv::class
        val typeMap11 = DeviceCodeScreenData.argumentTypes
        val deepLinks11 = emptyList<androidx.navigation.NavDeepLink>()
        // Built once per graph build, outside the content lambda, so every composition of this
        // destination reuses one object rather than creating a new one each time.
        val deviceCodeDispatch = ModelRouteContent(popBackStack, navigateWithOptions, pop)
        builder.composable<DeviceCodeNavigationModelTv>(
            typeMap = typeMap11,
            deepLinks = deepLinks11,
            content = { deviceCodeDispatch(this, it) }
        )
        // The avatar screen and its overlay share AvatarScreenData.typeMap, as the device code
        // pair share theirs.
        builder.composable<AvatarNavigationModelTv>(
            typeMap = AvatarScreenData.typeMap,
            deepLinks = emptyList(),
            content = { StreamRouteContent(navigate, popBackStack)(this, it) }
        )
        // Login is the Profiles tab target when no one is logged in.
        builder.composable<LoginNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { HomeDestination(navigate, 1)(this, it) }
        )
        val pageRoutePrefix14 = DeepLinkWithProfilePickerNavigationModel::class
        // This route's deep links come ready-made from its model's routes list rather than being
        // built here.
        val deepLinks14 = DeepLinkWithProfilePickerNavigationModel.routes
        builder.composable<DeepLinkWithProfilePickerNavigationModel>(
            typeMap = emptyMap(),
            deepLinks = deepLinks14,
            content = { HeaderRouteContent(navigate, navigateWithOptions)(this, it) }
        )
        // The flag, debug and TordaDex screens take prebuilt content lambdas from
        // NavGraphComposables, so none of this graph's callbacks reach them.
        builder.composable<SettingsNavigationModel.FeatureFlags>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.firstScreen
        )
        builder.composable<SettingsNavigationModel.DebugFlags>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.secondScreen
        )
        builder.composable<SettingsNavigationModel.TordaDex>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.thirdScreen
        )
        builder.composable<SettingsNavigationModel.StreamList>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { ItemRouteContent(navigate)(this, it) }
        )
        // SettingsNavigationModelTv is a separate destination from SettingsNavigationModel.Main,
        // with its own content class.
        builder.composable<SettingsNavigationModelTv>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = { DetailRouteContent(navigate)(this, it) }
        )
        // In-app updates also takes a prebuilt lambda and no callbacks.
        builder.composable<SettingsNavigationModel.InAppUpdates>(
            typeMap = emptyMap(),
            deepLinks = emptyList(),
            content = NavGraphComposables.fourthScreen
        )
        // The player reads its argument types from PlayerNavigationModel.typeMap and gets the
        // plain navigate plus the back callback.
        builder.composable<PlayerNavigationModel>(
            typeMap = PlayerNavigationModel.typeMap,
            deepLinks = emptyList(),
            content = { PlayerRouteContent(navigate, popBackStack)(this, it) }
        )
        // SafeForUser gets only the navigate that takes options.
        builder.composable<SafeForUserNavigationModelTv>(
            typeMap = SafeForUserNavigationModelTv.typeMap,
            deepLinks = emptyList(),
            content = { SectionRouteContent(navigateWithOptions)(this, it) }
        )
        // The overlays below are dialogs, not full screens: they sit above the current
        // destination, which stays on the back stack, all with default DialogProperties.
        val pageRoutePrefix19 = OverlayDeviceCodeNavigationModelTv::class
        val typeMap19 = DeviceCodeScreenData.argumentTypes
        // Positional arguments are the type map, deep links and dialog properties. The trailing
        // lambda passes the entry to BackStackEntryContent along with a lambda that builds the
        // content class.
        builder.dialog<OverlayDeviceCodeNavigationModelTv>(
            typeMap19,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { ModelDialogContent(popBackStack, navigateWithOptions, pop)(it) }) }
        val pageRoutePrefix20 = OverlayUserProfilesNavigationModelTv::class
        val typeMap20 = OverlayUserProfilesNavigationModelTv.typeMap
        // The user profiles overlay gets only the back callback, so this graph gives it no way to
        // navigate onward.
        builder.dialog<OverlayUserProfilesNavigationModelTv>(
            typeMap20,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { DetailDialogContent(popBackStack)(it) }) }
        val pageRoutePrefix21 = OverlayAvatarNavigationModelTv::class
        val typeMap21 = AvatarScreenData.typeMap
        // The avatar overlay reuses the type map of the full-screen avatar route.
        builder.dialog<OverlayAvatarNavigationModelTv>(
            typeMap21,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { StreamDialogContent(navigate, popBackStack)(it) }) }
        val pageRoutePrefix22 = CheckPlayabilityNavigationModel::class
        val typeMap22 = CheckPlayabilityNavigationModel.typeMap
        // The playability check gets both navigate callbacks, so it can move on with or without
        // NavOptions.
        builder.dialog<CheckPlayabilityNavigationModel>(
            typeMap22,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { PlayabilityDialogContent(navigate, navigateWithOptions)(it) }) }
        val pageRoutePrefix23 = WatchFromBeginningNavigationModel::class
        val typeMap23 = WatchFromBeginningNavigationModel.typeMap
        // The watch-from-beginning dialog gets only the plain navigate.
        builder.dialog<WatchFromBeginningNavigationModel>(
            typeMap23,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { SettingsDialogContent(navigate)(it) }) }
        val pageRoutePrefix24 = ConfirmEeaNavigationModelTv::class
        val typeMap24 = ConfirmEeaNavigationModelTv.typeMap
        // The EEA confirmation dialog gets the plain navigate and the back callback.
        builder.dialog<ConfirmEeaNavigationModelTv>(
            typeMap24,
            emptyList(),
            DialogProperties(),
        ) { entry -> BackStackEntryContent(entry, { DetailsDialogContent(navigate, popBackStack)(it) }) }
        val pageRoutePrefix25 = DeepLinkNavigationModelTv::class
        val typeMap25 = DeepLinkNavigationModelTv.noParams
        val deepLinks25 = DeepLinkNavigationModelTv.routes
        // This route takes its model's noParams as the type map and its routes as the deep links,
        // and it is registered as a full screen.
        builder.composable<DeepLinkNavigationModelTv>(
            typeMap = typeMap25,
            deepLinks = deepLinks25,
            content = { EffectRouteContent(navigate)(this, it) }
        )
    }
}
