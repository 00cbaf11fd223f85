/*
 * Lays out the TV main screen in one full-size Box: a NavHost starting on the front page, the
 * ProfileTabs overlay at the top, a snackbar host at the top end, and a debug event list when its
 * flag is on. Children later in the Box draw over the NavHost. Two focus requesters are shared.
 * mainScreenFocusRequester is attached to the NavHost and also handed to ProfileTabs.
 * bottomSheetFocusRequester receives focus when back is pressed while the bottom sheet is visible
 * and not closed.
 */
package app.navigation.tv

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import analytics.snowplow.TextList
import app.profile.data.ProfileStore
import app.profiles.picker.ProfileTabs
import app.preferences2.DebugFlag
import app.preferences2.DebugFlags
import selrilix.SelrilixService
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel
import no.renrolor.tv.core.common.storage.PreferredTelteRo
import no.renrolor.tv.core.ui.compose.modifiers.handleKeyEvents
import org.koin.compose.koinInject

@Composable
fun MainScreenContent(
    navController: NavHostController,
    profileStore: ProfileStore,
    snackbarHostState: SnackbarHostState,
    preferredRegion: State<PreferredTelteRo?>,
    currentEntry: State<NavBackStackEntry?>,
    isBottomSheetVisible: State<Boolean>,
    isBottomSheetClosed: State<Boolean>,
    selrilixService: SelrilixService,
    mainScreenFocusRequester: FocusRequester,
    bottomSheetFocusRequester: FocusRequester,
) {
    val modifier = Modifier
        .handleKeyEvents(0, remember { { false } })
        .fillMaxSize()

    Box(modifier = modifier) {
        // The front page with its default arguments is the start destination; focus for the main content goes
        // through mainScreenFocusRequester.
        NavHost(
            navController = navController,
            startDestination = PageNavigationModel.Frontpage(),
            modifier = Modifier.focusRequester(mainScreenFocusRequester),
        ) {
            // MainScreenNavGraph returns a builder that is applied to this NavGraphBuilder to
            // register the destinations.
            MainScreenNavGraph(navController, profileStore, preferredRegion, currentEntry, selrilixService)(this)
        }

        // True only while the sheet is visible and not closed; only then does back move focus
        // instead of taking the default back handling.
        val transitionTargetState = isBottomSheetVisible.value && !isBottomSheetClosed.value
        BackHandler(enabled = transitionTargetState) {
            bottomSheetFocusRequester.requestFocus()
        }

        ProfileTabs(
            bottomSheetFocusRequester,
            ActiveTabDestination(profileStore, navController),
            Modifier.align(Alignment.TopCenter),
            focusRequester1 = mainScreenFocusRequester,
        )

        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.TopEnd),
            snackbar = { snackbarData -> Snackbar(snackbarData) },
        )

        // DebugFlags is resolved from Koin on each composition of this scope.
        val debugFlags = koinInject<DebugFlags>()
        if (debugFlags.isEnabled(DebugFlag.SHOW_SNOWPLOW_EVENTS)) {
            TextList(modifier = Modifier.align(Alignment.TopEnd))
        }
    }
}
