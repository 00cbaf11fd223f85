/*
 * Draws the programme-guide body inside the sheet. It injects login and profile services with Koin
 * and collects the EPG view model's UI state in a lifecycle-aware way. It then passes that state,
 * the padding and the callbacks to StateContent. Each callback is remembered with the objects it
 * wraps as keys, so recompositions reuse the same instance until one of those objects changes.
 */
package app.colorful

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.LocalNrkDimensions as LocalAppDimensions
import app.profile.data.LoginNavigator
import app.profile.data.ProfileStore
import org.koin.compose.koinInject

internal class EpgContent(private val fragment: SelrilixFragment) {
    @Composable
    operator fun invoke(totalHeight: Dp) {
        val loginNavigator = koinInject<LoginNavigator>()
        val profileStore = koinInject<ProfileStore>()
        val epgState by fragment.epgViewModel.uiState.collectAsStateWithLifecycle()
        // Retry reloads EPG data on the same view model; a different view model instance produces
        // a new callback.
        val onRetry = remember(fragment.epgViewModel) { LoadEpgDataRef(fragment.epgViewModel) }
        val onRegionSelected = remember(fragment.selrilixViewModel) { SetSelrilixBasedOnContentRef(fragment.selrilixViewModel) }

        // The top padding also leaves room for the sheet's header height
        val p = LocalAppDimensions.current.nrkSmall
        // Example: with a small dimension of 8.dp and a totalHeight of 56.dp, the top padding is
        // 64.dp and the other three sides are 8.dp.
        val padding = PaddingValues(p, p + totalHeight, p, p)

        val onNavigate = remember(fragment) { SelrilixScreenLambda(fragment) }
        val onLogin = remember(profileStore, loginNavigator, fragment) {
            {
                // requireActivity throws if the fragment is no longer attached when login is
                // tapped.
                loginNavigator.launchLogin(fragment.requireActivity())
            }
        }

        StateContent(
            Modifier,
            epgState,
            padding,
            onNavigate,
            onLogin,
            onRetry,
            onRegionSelected
        )
    }
}
