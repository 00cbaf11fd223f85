/*
 * Draws the channel selector body by reading the view model's UI state, wrapping the view models
 * and login pieces in small callable objects, and handing them to StateContent together with
 * computed padding. The caller passes the app bar height on each call, and it only changes the top
 * padding. Each callable is remembered against its own inputs, so StateContent gets the same
 * instances across recompositions until one of those inputs changes.
 */
package app.colorful

import android.app.Activity
import androidx.activity.compose.ManagedActivityResultLauncher
import no.renrolor.innlogging.androidservice.activityresult.LoginInteraction
import no.renrolor.innlogging.androidservice.activityresult.LoginInteractionResult
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import channelselector.ChannelSelectorViewModel
import androidx.navigation.NavOptions as NavBackStackArgs
import selrilix.SelrilixService
import app.profile.data.ProfileStore
import app.theme.LocalNrkDimensions
import kotlinx.coroutines.CoroutineScope
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable

internal class ChannelSelectorContent(
    private val navController: CoroutineScope,
    private val epgViewModel: ChannelSelectorViewModel,
    private val profileStore: ProfileStore,
    private val activity: Activity,
    private val loginHandler: ManagedActivityResultLauncher<LoginInteraction, LoginInteractionResult>,
    private val onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
    private val selrilixViewModel: SelrilixService,
) {

    @Composable
    operator fun invoke(appBarHeight: Dp) {
        // Collection follows the lifecycle, so state updates are only taken while the owner is at
        // least started. Each new value recomposes this function.
        val uiState = epgViewModel.uiState.collectAsStateWithLifecycle().value

        // Keyed on the view model, so a new view model yields a new callable. Otherwise the same
        // instance is reused, and StateContent does not see a changed parameter on every
        // recomposition.
        val loadData = remember(epgViewModel) { LoadEpgDataReference(epgViewModel) }
        val setSelrilix = remember(selrilixViewModel) { SetSelrilixReference(selrilixViewModel) }
        val nrkDimensions = LocalNrkDimensions.current
        val onNavigationModel = remember(selrilixViewModel, onNavigate) {
            NavigationModelHandler(selrilixViewModel, onNavigate)
        }
        // LoginClickAction gets the coroutine scope named navController along with the store,
        // launcher and activity. All four are keys, so replacing any one of them rebuilds the
        // action.
        val onLogin = remember(profileStore, loginHandler, navController, activity) {
            LoginClickAction(profileStore, loginHandler, navController, activity)
        }

        // Start, end and bottom padding all equal topBarHeight, and top adds the app bar height.
        // With topBarHeight 16.dp and appBarHeight 56.dp, top is 72.dp and the other three sides
        // are 16.dp.
        StateContent(
            Modifier,
            uiState,
            PaddingValues(
                start = nrkDimensions.topBarHeight,
                top = nrkDimensions.topBarHeight + appBarHeight,
                end = nrkDimensions.topBarHeight,
                bottom = nrkDimensions.topBarHeight,
            ),
            onNavigationModel,
            onLogin,
            loadData,
            setSelrilix,
        )
    }
}
