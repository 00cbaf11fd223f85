package logoutprofile

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.navOptions
import app.common.NavigationModel
import app.navigation.tv.MainScreenNavigateReference
import app.navigation.tv.NavigateUpReference
import org.koin.androidx.compose.koinViewModel

/**
 * TV route host: back goes up the nav graph, and navigation clears the back stack as the fragment
 * path's clearAndNavigate does.
 */
@Composable
fun LogoutProfileHost(
    dependencies: NavigateUpReference,
    actions: MainScreenNavigateReference,
) {
    val onNavigate: (NavigationModel) -> Unit = remember(actions) {
        {
            it.createTvNavigationModel()?.let { model ->
                actions(model, navOptions { popUpTo(0) { inclusive = true } })
            }
        }
    }
    LogoutProfileScreen(onBackPressed = dependencies, onNavigate = onNavigate)
}

/** Shows the part that the view model's state names. */
@Composable
fun LogoutProfileScreen(
    onBackPressed: () -> Unit,
    onNavigate: (NavigationModel) -> Unit,
) {
    val viewModel = koinViewModel<LogoutProfileViewModel>()
    val state by viewModel.mutableState.collectAsState()
    when (val current = state) {
        // Nothing is left to log out, so the screen closes.
        LogoutProfileUiState.CloseFragment -> LaunchedEffect(Unit) { onBackPressed() }

        is LogoutProfileUiState.ProfileList -> LogoutProfileList(
            profiles = current.adultProfiles,
            // The confirmation starts its avatar animation from the clicked row's bounds.
            logoutProfileClick = { profile, bounds ->
                viewModel.mutableState.value = profile.copy(animationStartPosition = bounds)
            },
            logoutAllClick = NavigateToProfileLoginFunction(viewModel),
        )

        is LogoutProfileUiState.ConfirmLogoutAll -> {
            // Back from a confirmation returns to the profile list.
            BackHandler(onBack = viewModel::refreshState)
            ConfirmLogoutAll(
                confirmClick = LaunchOnScopeAction(viewModel, onNavigate, current)::invoke,
                cancelClick = viewModel::refreshState,
            )
        }

        is LogoutProfileUiState.ConfirmLogoutProfile -> {
            BackHandler(onBack = viewModel::refreshState)
            ConfirmLogoutProfile(
                info = current,
                confirmAnimationComplete = { onNavigate(current.navigationModel) },
                cancelClick = viewModel::refreshState,
                doLogout = { viewModel.logoutProfile(current) },
            )
        }
    }
}
