package app.navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import no.renrolor.tv.core.common.navigation.model.WatchFromBeginningNavigationModel
import app.mainscreen.NavBackStackLambdaScreen
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.foundation.layout.fillMaxSize
import app.mainscreen.NavigationActions
import app.mainscreen.ProfileDestination
import no.renrolor.tv.core.common.navigation.model.UserProfilesNavigationModelPortable
import app.mainscreen.SwitchEffectScreen
import app.mainscreen.RouteDestination
import app.mainscreen.PlayerDestination
import app.mainscreen.ArticleDestination
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import app.mainscreen.PlayerNavigationScreen
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.SeriesNavigationModel
import app.navigation.tv.MainScreenNavGraph
import app.navigation.tv.MainScreenNavigate
import app.home.page.PageScreenPortable
import app.mainscreen.ModelCompanionScreen
import app.mainscreen.CompanionModelScreen
import app.mainscreen.CheckPlayabilityScreen
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import app.mainscreen.ModelLambdaScreen
import app.mainscreen.ModelActionScreen
import no.renrolor.tv.core.common.navigation.model.AvatarNavigationModelPortable
import app.profile.data.ProfileStore
import app.region.RegionStore
import app.mainscreen.ActionWithLambdaScreen
import app.mainscreen.SearchModelScreen
import app.mainscreen.ItemClickScreen
import app.mainscreen.LambdaActionScreen
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import app.navigation2.DeepLinkAndErrorLambda
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import kotlin.reflect.KClass
import logging.reportNonFatal
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.EpgNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import org.koin.compose.koinInject
import androidx.navigation.toRoute
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService
import app.mainscreen.ActionScreen
import app.mainscreen.ActionLambdaScreen
import no.renrolor.tv.core.common.navigation.model.SettingsNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChromecastControllerNavigationModelPortable

/**
 * The phone's navigation graph under its tab bar, starting at [navigationModel], the root (the front
 * page). Its other destinations are the screens that the build holds for their routes (the tab
 * pages, search, the channel selector, the child live page, programme, series, film, player,
 * settings, profiles), registered as the TV graph registers them; [navigationActions] is how the
 * phone's own screens navigate (a deep link's route with it). A null transition or route takes NavHost's default.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    navigationModel: RootNavigationModel.Portable,
    modifier: Modifier,
    route: KClass<*>?,
    enterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
    exitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?,
    popEnterTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition)?,
    popExitTransition: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition)?,
    sizeTransform: (AnimatedContentTransitionScope<NavBackStackEntry>.() -> SizeTransform?)?,
    navigationActions: NavigationActions,
) {
    val profileStore: ProfileStore = koinInject()
    val selrilix: SelrilixService = koinInject()
    val regionStore: RegionStore = koinInject()
    val chromecast: ChromecastPlayer = koinInject()
    val preferredRegion = regionStore.observeRegion().collectAsStateWithLifecycle(initialValue = null)
    val currentEntry = navController.currentBackStackEntryAsState()
    val navigate = remember(navController, profileStore, selrilix) {
        MainScreenNavigate(navController, profileStore, preferredRegion, currentEntry, selrilix)
    }
    val enter = enterTransition ?: { fadeIn(animationSpec = tween(700)) }
    val exit = exitTransition ?: { fadeOut(animationSpec = tween(700)) }
    NavHost(
        navController = navController,
        startDestination = navigationModel,
        modifier = modifier,
        route = route,
        enterTransition = enter,
        exitTransition = exit,
        popEnterTransition = popEnterTransition ?: enter,
        popExitTransition = popExitTransition ?: exit,
        sizeTransform = sizeTransform,
    ) {
        // The root shows the phone's front page; the Home tab returns to it.
        composable<RootNavigationModel.Portable> {
            PageScreenPortable(PageNavigationModel.Frontpage(), navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)
        }
        // A deep link (the activity's intent data, as the splash hands it on) opens its content once.
        composable<DeepLinkNavigationModelMobile>(
            typeMap = DeepLinkNavigationModelMobile.TYPE_MAP,
            deepLinks = DeepLinkNavigationModelMobile.DEEP_LINK_PATTERNS,
            content = { SwitchEffectScreen(0, navigationActions.onNavigate)(this, it) },
        )
        // My content's phone screen; its profile button leads to the profiles.
        composable<MyContentNavigationModelPortable> {
            LambdaActionScreen(navigationActions.onNavigate, navigationActions.onNavigateWithNavOptions)(this, it)
        }
        composable<UserProfilesNavigationModelPortable>(
            typeMap = UserProfilesNavigationModelPortable.typeMap,
            content = { ProfileDestination(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        // The avatar picker, which the profile picker opens for a child whose avatar is the placeholder.
        composable<AvatarNavigationModelPortable>(
            typeMap = AvatarNavigationModelPortable.typeMap,
            content = { ModelActionScreen(navigationActions.onNavigateUp, navigationActions.onNavigate)(this, it) },
        )
        // The phone's guide of all channels: the guide link, and the live pages' guide button.
        composable<EpgNavigationModelPortable> {
            ActionWithLambdaScreen(navigationActions.onNavigateUp, navigationActions.onNavigate)(this, it)
        }
        MainScreenNavGraph(navController, profileStore, preferredRegion, currentEntry, selrilix)(this)
        // The phone's own search page, registered after the TV graph, whose search route (and its links) it replaces.
        composable<SearchNavigationModel>(
            deepLinks = SearchNavigationModel.deepLinks + navDeepLink(DeepLinkAndErrorLambda(0) as NavDeepLinkDslBuilder.() -> Unit),
            content = { SearchModelScreen(navigationActions.onNavigate)(this, it) },
        )
        // The phone's own settings (the first commit's list), in place of the TV graph's settings route registered above.
        composable<SettingsNavigationModel.Main> {
            ActionLambdaScreen(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it)
        }
        // The phone's own channel selector (Direkte), in place of the TV graph's channel selector route registered above.
        composable<ChannelSelectorNavigationModel> {
            ItemClickScreen(navigationActions.onNavigateWithNavOptions)(this, it)
        }
        // The phone's own choice of live or from the start (a Direkte card's), in place of the TV graph's dialog: its
        // buttons go through the phone's navigate, which plays on the cast receiver while a session is connected.
        dialog<WatchFromBeginningNavigationModel>(typeMap = WatchFromBeginningNavigationModel.typeMap) { entry ->
            NavBackStackLambdaScreen(navigationActions.onNavigate)(entry)
        }
        // The phone's own check of playability before the player, in place of the TV graph's dialog: a playable item
        // opens through the phone's navigate (on the cast receiver while a session is connected).
        dialog<CheckPlayabilityNavigationModel>(typeMap = CheckPlayabilityNavigationModel.typeMap) { entry ->
            CheckPlayabilityScreen(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(entry)
        }
        // The phone's own programme page, in place of the TV graph's programme route registered above.
        composable<ProgramNavigationModel>(
            typeMap = ProgramNavigationModel.serializersByType,
            content = { PlayerDestination(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        // The phone's own film page, in place of the TV graph's film route registered above.
        composable<FilmNavigationModel>(
            typeMap = FilmNavigationModel.argumentSerializers,
            content = { ArticleDestination(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        // The phone's own series page, in place of the TV graph's series route registered above.
        composable<SeriesNavigationModel>(
            typeMap = SeriesNavigationModel.navTypes,
            content = { RouteDestination(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp, 0)(this, it) },
        )
        // The phone's own page screen (PageScreenPortable) for the front page, the categories overview and a page, in place
        // of the TV graph's routes registered above, with their links.
        composable<PageNavigationModel.Frontpage>(
            typeMap = PageNavigationModel.Frontpage.typeMap,
            deepLinks = PageNavigationModel.Frontpage.deepLinks,
            content = { ModelLambdaScreen(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        composable<PageNavigationModel.CategoriesOverview>(
            deepLinks = listOf(navDeepLink<PageNavigationModel.CategoriesOverview>(basePath = "nrktv://programmer", typeMap = emptyMap()) {}),
            content = { ModelCompanionScreen(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        composable<PageNavigationModel.Page>(
            typeMap = PageNavigationModel.Page.typeMap,
            content = { CompanionModelScreen(navigationActions.onNavigateWithNavOptions, navigationActions.onNavigateUp)(this, it) },
        )
        // The cast controller (its expanded view), which the mini controller above the tab bar opens; back closes it.
        // Also the link nrktv://cc-controller, which ChromecastRedirectActivity (the cast notification's target) opens.
        composable<ChromecastControllerNavigationModelPortable>(
            deepLinks = listOf(navDeepLink<ChromecastControllerNavigationModelPortable>(basePath = "nrktv://cc-controller", typeMap = emptyMap()) {}),
        ) {
            ActionScreen(navigationActions.onNavigateUp)(this, it)
        }
        // The phone's own player, in place of the TV graph's player route registered above. One that a route pushes past the
        // phone's navigate (the TV graph's link route) while a session is connected goes to that navigate, which casts it.
        composable<PlayerNavigationModel>(
            typeMap = PlayerNavigationModel.typeMap,
            content = {
                if (!remember(it) { chromecast.hasConnectedSession() }) PlayerNavigationScreen(navigationActions.onNavigateUp, navigationActions.onNavigate)(this, it)
                else LaunchedEffect(it) { navController.popBackStack(); navigationActions.onNavigate(it.toRoute<PlayerNavigationModel>()) }
            },
        )
    }
}
