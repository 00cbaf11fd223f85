/*
 * Entry composable for the channel selector screen. It resolves the view model, profile store and
 * selection service from Koin, then creates a login launcher and a coroutine scope. It reloads EPG
 * data each time the lifecycle reaches ON_START. It provides the UI environment and live program
 * updater as composition locals around a Scaffold, and inside it builds and draws
 * ChannelSelectorLayout, which passes these inputs on to ChannelSelectorContent unchanged.
 */
package app.colorful

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics.tracking.FragmentSource
import app.analytics.tracking.FragmentSourceType
import channelselector.ChannelSelectorViewModel
import androidx.navigation.NavOptions as NavBackStackArgs
import app.environment.LocalUiEnvironment
import app.environment.UiEnvironment
import selrilix.SelrilixService
import app.layout.Scaffold
import app.liveprogram.LocalLiveProgramUpdater
import app.livetv2.LiveProgramUpdater
import login.launcher.rememberLoginResultLauncher
import app.profile.data.ProfileStore
import app.theme.LocalNrkDimensions
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun ChannelSelectorScreenPortable(
    onNavigate: (NavigationModelPortable, NavBackStackArgs?) -> Unit,
) {
    val uiEnvironment = koinInject<UiEnvironment>()
    val epgViewModel = koinViewModel<ChannelSelectorViewModel>()
    val profileStore = koinInject<ProfileStore>()
    val selrilixViewModel = koinInject<SelrilixService>()
    val loginHandler = rememberLoginResultLauncher(onNavigate, true)
    // This scope is tied to the composition and is cancelled when the screen leaves it. It is
    // passed down under the name navController.
    val navController = rememberCoroutineScope()
    FragmentSource(FragmentSourceType.Channels)
    // Runs on every ON_START, so the guide is loaded when the screen is first shown and again
    // whenever it returns to the started state.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        epgViewModel.loadEpgData()
    }

    // A host without an activity fails at once with IllegalArgumentException, because the login
    // pieces passed down need a concrete Activity.
    val activity = LocalActivity.current
        ?: throw IllegalArgumentException("Required value was null.")

    CompositionLocalProvider(LocalUiEnvironment provides uiEnvironment, LocalLiveProgramUpdater provides koinInject<LiveProgramUpdater>()) {
        val nrkDimensions = LocalNrkDimensions.current
        val bottomPadding = nrkDimensions.bottomBarHeight
        // Only bottom padding is set, equal to bottomBarHeight; the other sides stay at zero.
        Scaffold(PaddingValues(bottom = bottomPadding)) {
            val layout = ChannelSelectorLayout(
                navController,
                epgViewModel,
                profileStore,
                activity,
                loginHandler,
                onNavigate,
                selrilixViewModel,
            )
            layout()
        }
    }
}
