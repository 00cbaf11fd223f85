/*
 * Builds the phone's main screen: a navigation graph inside a scaffold with a bottom bar and one
 * snackbar host shared by every screen. Effects keyed on the back stack keep the current tab and
 * the window in step, while lifecycle effects refresh login state and attach in-app update and
 * cast listeners. All navigation requests from profile actions pass through navigate, which reads
 * the latest entry and region from State holders, rewrites or guards player requests, and sends
 * unsafe deep links of signed-in users through a check screen.
 */
package app.mainscreen

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.Color
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.compose.runtime.State
import no.renrolor.tv.core.profiles.ProfileProvider
import androidx.navigation.compose.rememberNavController
import app.navigation.tv.navigate
import app.plugs.ComposerScopeUpdate
import app.profile.data.ContentGroup
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import app.region.RegionStore
import app.tasks.isInPipMode
import app.theme.ColorSchemeLocal
import app.ui.snackbar.LocalSnackbarHostState
import no.renrolor.tv.core.common.navigation.model.ChildLivePageNavigationModel
import no.renrolor.tv.core.common.navigation.model.ChannelSelectorNavigationModel
import no.renrolor.tv.core.common.navigation.model.MyContentNavigationModelPortable
import selrilix.SelrilixService
import feature.inappupdate.InAppUpdateHelper
import home.Tab
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.coroutines.launch
import app.login3.SetupProfileActionsPortable
import com.google.android.gms.cast.framework.CastSession
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelMobile
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsAdult
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsChild
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import no.renrolor.tv.core.common.navigation.model.SearchNavigationModel
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import org.koin.compose.koinInject
import timber.log.Timber
import logging.reportNonFatal

/**
 * Maps route classes to bottom-bar tabs; both live routes share Tab.Live, and any route not
 * listed, such as the player, gives no tab. Example: a Search destination yields Tab.Search.
 */
val tabByRoute = persistentMapOf(
    PageNavigationModel.Frontpage::class to Tab.Home,
    PageNavigationModel.CategoriesOverview::class to Tab.Categories,
    SearchNavigationModel::class to Tab.Search,
    ChannelSelectorNavigationModel::class to Tab.Live,
    ChildLivePageNavigationModel::class to Tab.Live,
    MyContentNavigationModelPortable::class to Tab.MyContent,
)

@Composable
fun MainScreen(frontpage: PageNavigationModel.Frontpage) {
    val navController = rememberNavController()
    val snackbarHostState = remember { SnackbarHostState() }
    val profileStore: ProfileStore = koinInject()
    val player: ChromecastPlayer = koinInject()
    val selrilix: SelrilixService = koinInject()
    val regionStore: RegionStore = koinInject()
    // Stays null until the region store's first value and is only collected while the lifecycle is
    // at least started.
    val preferredRegion by regionStore.observeRegion().collectAsStateWithLifecycle(initialValue = null)

    val isPip = isInPipMode()
    val activity = requireNotNull(LocalActivity.current)
    // Null until the controller emits its first entry; the effects and navigate below all accept
    // null.
    val currentBackStackEntry by navController.currentBackStackEntryFlow.collectAsState(initial = null)

    LaunchedEffect(currentBackStackEntry) {
        val destination = currentBackStackEntry?.destination
        // The first match in the map's insertion order wins; while the entry is null no route
        // matches, so the tab becomes null.
        ComposerScopeUpdate.currentTab = tabByRoute.entries
            .firstOrNull { destination?.hasRoute(it.key) == true }
            ?.value
    }

    // rememberUpdatedState keeps one State object whose value is replaced on each recomposition,
    // so the navigate lambda reads the newest entry and region when it runs, not the ones it
    // captured.
    val entryState = rememberUpdatedState(currentBackStackEntry)
    val regionState = rememberUpdatedState(preferredRegion)
    SetupProfileActionsPortable { model, options ->
        navigate(profileStore, player, navController, selrilix, entryState, regionState, model, options)
    }

    val loginNavigator: LoginNavigator = koinInject()
    // Runs on every start; the refresh is launched in the profile store's own scope, so a stop
    // does not cancel it, and the stop callback has nothing to undo.
    LifecycleStartEffect(Unit) {
        profileStore.scope.launch { loginNavigator.refresh() }
        onStopOrDispose { }
    }

    // Both setups post into the same host, which shows one snackbar at a time, so update and cast
    // messages queue behind each other.
    SetupInAppUpdate(snackbarHostState)
    SetupChromecastEvents(snackbarHostState)

    // Reruns whenever picture-in-picture mode or the top back stack entry changes.
    LaunchedEffect(isPip, currentBackStackEntry) {
        updateWindowForDestination(activity, isPip, currentBackStackEntry)
    }

    // The phone's screens stand above its tab bar; both navigate from the root, the front page.
    val root = RootNavigationModel.Portable
    ColorSchemeLocal.ThemedAppContent {
        // Screens in the graph show their snackbars through this same host.
        CompositionLocalProvider(LocalSnackbarHostState provides snackbarHostState) {
            // Bar and body get the same entry, region, store, player, controller and root; the
            // body receives the scaffold's padding so it is laid out clear of the bar.
            Scaffold(
                bottomBar = {
                    MainScreenPortableContent(entryState, regionState, profileStore, player, navController, selrilix, root)
                },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = Color.Transparent,
            ) { padding ->
                MainScreenPortableScaffold(padding, entryState, regionState, profileStore, player, navController, selrilix, root)
            }
        }
    }
}

@Composable
fun SetupChromecastEvents(snackbarHostState: SnackbarHostState) {
    val player: ChromecastPlayer = koinInject()
    val context = LocalContext.current

    // Each start adds the session listener and launches the invite-code warning collection; the
    // returned ChromecastDisposable undoes both on stop or disposal. A stop does not cancel
    // lifecycleScope, so without that explicit cancel every restart would add another collection
    // beside the old one.
    LifecycleStartEffect(Unit) {
        player.getSessionManager()?.addSessionManagerListener(player.sessionListener, CastSession::class.java)
        val errorJob = lifecycleScope.launch {
            ChromecastErrorJob(player, snackbarHostState, context).run()
        }
        ChromecastDisposable(player, errorJob)
    }
}

@Composable
fun SetupInAppUpdate(snackbarHostState: SnackbarHostState) {
    val inAppUpdateHelper: InAppUpdateHelper = koinInject()
    val context = LocalContext.current
    // The launcher must be registered during composition, so it is created here and handed to the
    // job; its result callback ignores the outcome.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { }
    // Runs once while this composable stays in composition; the effect's own scope is passed in,
    // so all three update collections stop when it leaves.
    LaunchedEffect(Unit) {
        InAppUpdateJob(
            context = context,
            helper = inAppUpdateHelper,
            snackbarHostState = snackbarHostState,
            launcher = launcher
        ).run(CoroutineScope = this)
    }
}

/**
 * Opens [navigationModel] in the phone's graph: a player plays on the cast device while one is
 * connected, and goes through the playability check first; an unsafe deep link of a signed-in
 * user through the safe-for-user check. [currentEntry] holds the back stack's top entry and
 * [regionState] the preferred news region.
 */
internal fun navigate(
    profileStore: ProfileProvider,
    player: ChromecastPlayer,
    navController: NavHostController,
    selrilix: SelrilixService,
    currentEntry: State<Any?>,
    regionState: State<Any?>,
    navigationModel: NavigationModelPortable,
    navOptions: NavOptions?,
) {
    // Unchecked casts: each holder must contain its type or null, otherwise a ClassCastException
    // is thrown before any navigation.
    val preferredRegion = regionState.value as PreferredTelteRo?
    val currentBackStackEntry = currentEntry.value as NavBackStackEntry?
    Timber.d("Navigation: onNavigate called with ${navigationModel::class.java.simpleName}")

    when (navigationModel) {
        is PlayerNavigationModel -> {
            val region: PreferredTelteRo? = preferredRegion
            // When the requested id equals this literal, the user is signed in and a region is
            // set, the request is redirected to the region's channel. Example: channelId ch2 gives
            // id ch2 and metadata link /playback/metadata/channel/ch2; an empty channelId gives
            // SimpleLinkDto.EMPTY.
            val finalModel = if (
                navigationModel.id == "nrk1" &&
                profileStore.session.isLoggedIn &&
                region != null
            ) {
                navigationModel.copy(
                    id = region.channelId,
                    metadataHalLink = if (region.channelId.isEmpty()) {
                        SimpleLinkDto.EMPTY
                    } else {
                        SimpleLinkDto("/playback/metadata/channel/${region.channelId}")
                    },
                )
            } else {
                navigationModel
            }

            // With a connected cast session the request goes to the cast player and nothing is
            // pushed locally, so the duplicate-player guard and playability check below are
            // skipped.
            val targetModel: Any? = if (player.hasConnectedSession()) {
                player.playFromNavigation(finalModel)
                Timber.d("Navigation: Playing on Chromecast instead of locally")
                null
            } else {
                // A player already on screen must not get a second one stacked on top of it
                val canNavigate =
                    currentBackStackEntry?.destination?.hasRoute(PlayerNavigationModel::class) != true
                if (!canNavigate) {
                    Timber.d("Navigation: Blocked multiple player navigations")
                    reportNonFatal("Blocked multiple player navigations", finalModel.toString(), null, Timber)
                    null
                } else {
                    // Requests that have not passed the playability check are wrapped so the check
                    // screen comes first; either result is pushed with the caller's navOptions.
                    if (!finalModel.playbackExtras.playabilityCheckHasPassed) {
                        Timber.d("Navigation: Navigating to playability checker")
                        CheckPlayabilityNavigationModel(finalModel)
                    } else {
                        Timber.d("Navigation: Navigating to player $finalModel")
                        finalModel
                    }
                }
            }

            targetModel?.let {
                navController.navigate(it, navOptions)
            }
        }

        is DeepLinkNavigationModelMobile -> {
            val sessionState = profileStore.session

            // Only a signed-in user with an unsafe link gets the safe-for-user screen; the logo
            // animation follows whether the active profile's content group is Children, and this
            // branch does not pass navOptions.
            if (sessionState.isLoggedIn && !navigationModel.isSafe) {
                // This cast cannot fail, because isLoggedIn was just checked on this same
                // session value.
                val isChild = (sessionState as SessionState.LoggedIn)
                    .activeProfile.contentGroup is ContentGroup.Children

                val targetFragment: LogoAnimationType = if (isChild)
                    NavigateToTargetFragmentAsChild(showBranoTecAtEnd = false)
                else
                    NavigateToTargetFragmentAsAdult(showBranoTecAtEnd = false)

                navController.navigate(
                    SafeForUserScreenRequestPortable(
                        navigationModel = navigationModel,
                        logoAnimationType = targetFragment
                    )
                )
            } else {
                // Every other deep link goes to the imported navigate overload, whose callback
                // hands an identifier to selrilix.setSelrilixBasedOnContent with false.
                navigate(
                    navigationController = navController,
                    profileProvider = profileStore,
                    deepLinkRequest = navigationModel
                ) { selrilixIdentifier ->
                    selrilix.setSelrilixBasedOnContent(selrilixIdentifier, false)
                }
            }
        }

        else -> {
            // Any other model is pushed as it is, with the caller's navOptions.
            navController.navigate(navigationModel, navOptions)
        }
    }
}
