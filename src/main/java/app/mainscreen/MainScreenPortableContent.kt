/*
 * Builds the portable main screen's tab content from the current back stack entry. A saved tab
 * state is refreshed whenever the entry changes, and a navbar flag is recomputed from the current
 * destination. Remembered handlers wrap navigation, and all of it goes to MainTabsScreen together
 * with a background modifier.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.mainscreen.tabs.MainTabsScreen
import app.mainscreen.tabs.MainTabsState
import no.renrolor.tv.core.common.navigation.model.RootNavigationModel
import no.renrolor.tv.core.profiles.ProfileProvider
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import no.renrolor.tv.library.chromecast.ChromecastPlayer
import selrilix.SelrilixService

@Composable
internal fun MainScreenPortableContent(
    navModelState: State<NavBackStackEntry?>,
    portableState: State<Any?>,
    profileProvider: ProfileProvider,
    chromecastPlayer: ChromecastPlayer,
    navController: NavHostController,
    selrilixService: SelrilixService,
    navigationModel: RootNavigationModel.Portable,
) {
    val currentNavModelState = navModelState.value
    // rememberSaveable keeps the selected tab across configuration changes, starting from a
    // default MainTabsState.
    val tabState = rememberSaveable { mutableStateOf(MainTabsState()) }
    // Keyed on the entry itself, so updateTabState runs once at first composition and again each
    // time navigation changes the current entry.
    LaunchedEffect(currentNavModelState) {
        updateTabState(currentNavModelState, tabState)
    }
    val selectedTab = tabState.value

    // Recomputed only when the current entry changes: true unless the destination is one of the
    // five full-screen routes, false while no entry exists.
    val screenHasNavbar = rememberSaveable(navModelState.value, init = MainScreenSwitchLambda(navModelState))
    // Keys are the State holders, not their values, so navigation alone does not rebuild the
    // handler.
    val navigateFunctionRef = remember(portableState, profileProvider, chromecastPlayer, navModelState, navController, selrilixService) {
        // The back stack entry goes in the navigation model slot, and the portable state in the options slot.
        NavigateFunctionRef(profileProvider, chromecastPlayer, navController, selrilixService, navModelState, portableState)
    }
    // Zero is passed as the first argument to selrilixBackground and is kept as given.
    val modifier = Modifier.selrilixBackground(0.dp, CONTENT_BACKGROUND_COLOR_LAMBDA)
    // Built with this screen's own root model, so tab requests first return to that root before
    // going on.
    val navigateOnRequest = remember(navController, navigationModel, portableState, profileProvider, chromecastPlayer, navModelState, selrilixService) {
        NavigateOnRequestLambda(
            navController, profileProvider, navModelState, portableState, selrilixService, navigationModel, chromecastPlayer)
    }

    MainTabsScreen(
        screenHasNavbar, selectedTab, navigateFunctionRef,
        navigateOnRequest, modifier
    )
}
