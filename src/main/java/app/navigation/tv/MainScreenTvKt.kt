/*
 * Builds the main TV screen and routes navigation requests for it. MainScreenTv takes the tab
 * menu, profile, region and Selrilix services from Koin and keeps the tab menu's search flag and
 * selected tab in line with the current back stack entry. It passes a navigation reference and the
 * shared snackbar host to SetupProfileActions, then draws MainScreenContent inside the themed
 * content. The top-level navigate function picks a path by the model's type. Player models may be
 * switched to a regional channel and sent through a playability check, deep links go through a
 * safety step when the user is logged in, and any other model is navigated to directly.
 */
package app.navigation.tv

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavOptions
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.login3.SetupProfileActions
import app.theme.ColorSchemeLocal
import selrilix.SelrilixService
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.ui.snackbar.LocalSnackbarHostState
import navigation.navigateTo
import no.renrolor.tv.core.common.SimpleLinkDto
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel
import no.renrolor.tv.core.common.navigation.model.DeepLinkNavigationModelTv
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.common.navigation.model.PlayerNavigationModel
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv
import no.renrolor.tv.feature.norvivo.TvNorvivoWorkManager
import org.koin.compose.koinInject
import app.profile.data.ContentGroup
import app.profile.data.ProfileStore
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import app.profile.data.SessionState
import app.profile.data.isLoggedIn
import app.region.RegionStore
import tv.tabmenu.TabMenuState

@Composable
fun MainScreenTv() {
    val navController = rememberNavController()
    val tabMenuState: TabMenuState = koinInject()
    val selrilixService: SelrilixService = koinInject()
    val menuVisible = tabMenuState.visible.collectAsStateWithLifecycle()
    val menuExpanded = tabMenuState.menuExpanded.collectAsStateWithLifecycle()
    // remember keeps the same FocusRequester across recompositions, so MainScreenContent always
    // gets the same menu and overlay requesters.
    val menuFocusRequester = remember { FocusRequester() }
    val overlayFocusRequester = remember { FocusRequester() }
    // This one SnackbarHostState is given both to SetupProfileActions and to the composition local
    // below, so both show their messages through the same host.
    val navigationHandler = remember { SnackbarHostState() }
    val profileStore: ProfileStore = koinInject()
    val regionStore: RegionStore = koinInject()

    // The initial value is null until the region flow emits, and until then navigate never swaps
    // the nrk1 channel.
    val preferredRegion = regionStore.observeRegion().collectAsStateWithLifecycle(null)
    val currentEntry = navController.currentBackStackEntryAsState()

    // Keeps the tab menu in sync with the destination on top of the back stack.
    LaunchedEffect(currentEntry.value) {
        val entry = currentEntry.value
        if (entry == null) {
            tabMenuState.searchVisible.value = false
        } else {
            // Search is shown only when the destination matches one of the tab routes, so a
            // destination outside tabsByType, such as a player, hides it.
            tabMenuState.searchVisible.value = tabMenuState.tabsByType.keys.any { entry.destination.hasRoute(it) }
            // The loop does not break, so if more than one route matched, the last match in map
            // iteration order would stay selected.
            for ((route, tab) in tabMenuState.tabsByType) {
                if (entry.destination.hasRoute(route)) {
                    tabMenuState.selectTab(tab)
                }
            }
        }
    }

    // The State holders are passed rather than their values, so navigation started through profile
    // actions reads the region and back stack entry as they are at call time.
    SetupProfileActions(MainScreenNavigateReference(navController, profileStore, preferredRegion, currentEntry, selrilixService), navigationHandler)

    val groupChoiser = profileStore.sessionFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // A new session value restarts the LaunchedEffect below, which schedules the Norvivo work
    // again.
    val sessionState = groupChoiser.value

    // Norvivo work is scheduled on first composition and again whenever the session changes,
    // with the application context so the work does not hold this activity.
    LaunchedEffect(sessionState) {
        val applicationContext = context.applicationContext
        TvNorvivoWorkManager.schedule(applicationContext)
    }

    ColorSchemeLocal.ThemedAppContent {
        // Descendants show their snackbars through this same host.
        CompositionLocalProvider(
            LocalSnackbarHostState provides navigationHandler
        ) {
            MainScreenContent(
                navController = navController,
                profileStore = profileStore,
                snackbarHostState = navigationHandler,
                preferredRegion = preferredRegion,
                currentEntry = currentEntry,
                isBottomSheetVisible = menuVisible,
                isBottomSheetClosed = menuExpanded,
                selrilixService = selrilixService,
                mainScreenFocusRequester = menuFocusRequester,
                bottomSheetFocusRequester = overlayFocusRequester,
            )
        }
    }
}

/**
 * Only the player branch and the final fallback use navOptions; the deep link branch does not pass
 * them on.
 */
internal fun navigate(
    profileStore: ProfileStore,
    navController: NavHostController,
    selrilixService: SelrilixService,
    preferredRegion: State<PreferredTelteRo?>,
    currentEntry: State<NavBackStackEntry?>,
    navigationModel: NavigationModelTv,
    navOptions: NavOptions?,
) {
    when (navigationModel) {
        is PlayerNavigationModel -> {
            val region = preferredRegion.value
            // A logged-in user with a preferred news region gets the regional channel instead of nrk1.
            val composePlaybackModel =
                if (navigationModel.id == "nrk1" && profileStore.session.isLoggedIn && region != null) {
                    val channelId = region.channelId
                    navigationModel.copy(
                        channelId,
                        if (channelId.isEmpty()) {
                            SimpleLinkDto.EMPTY
                        } else {
                            SimpleLinkDto("/playback/metadata/channel/$channelId")
                        },
                    )
                } else {
                    navigationModel
                }
            val destination = currentEntry.value?.destination
            // Nothing is opened while a player is already the current destination.
            val target: Any? = when {
                // This case is checked first, so a model that has already passed the playability
                // check is also dropped while a player is on top.
                destination != null && destination.hasRoute(PlayerNavigationModel::class) -> null
                // The flag is read from the incoming model's playbackExtras, but the wrapped model
                // is the possibly swapped composePlaybackModel.
                !navigationModel.playbackExtras.playabilityCheckHasPassed ->
                    CheckPlayabilityNavigationModel(composePlaybackModel)
                else -> composePlaybackModel
            }
            if (target != null) {
                navController.navigate(target, navOptions)
            }
        }

        is DeepLinkNavigationModelTv -> {
            val session = profileStore.session
            if (session.isLoggedIn && !navigationModel.isSafe) {
                // Adults and Unknown content groups both get the adult logo animation and Children
                // gets the child one, each with false. This call passes no navOptions.
                navController.navigateTo(
                    SafeForUserNavigationModelTv(
                        navigationModel,
                        when ((session as SessionState.LoggedIn).activeProfile.contentGroup) {
                            is ContentGroup.Adults, is ContentGroup.Unknown ->
                                LogoAnimationType.NavigateToTargetFragmentAsAdult(false)
                            is ContentGroup.Children -> LogoAnimationType.NavigateToTargetFragmentAsChild(false)
                        },
                    ),
                )
            } else {
                // This is the four-argument overload that takes navController first, not a call
                // back into this function; safe links and logged-out users come here.
                navigate(
                    navController,
                    profileStore,
                    navigationModel,
                    ForwardingFunction(selrilixService),
                )
            }
        }

        else -> {
            // Any other model is itself the route object given to the NavHostController.
            navController.navigate(navigationModel, navOptions)
        }
    }
}
