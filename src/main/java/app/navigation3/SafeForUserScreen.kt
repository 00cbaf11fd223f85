/*
 * Checks whether a navigation target may be opened and then navigates to it. A lifecycle-bound
 * effect keyed on navigationModel starts the check through the handler. Meanwhile a dialog chosen
 * by the logo animation type may be shown. When the dialog content clears the shared visibility
 * flag, the screen switches to a loader and starts collecting the handler's results, which either
 * navigate or show a snackbar.
 */
package app.navigation3

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import app.navigation.tv.MainScreenNavigateReference
import app.program.tv.ProgramContentLambda
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.compose.NrkLoader
import app.ui.snackbar.LocalSnackbarHostState
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.SafeForUserNavigationModelTv
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground

@Composable
fun SafeForUserScreen(navigationModel: SafeForUserNavigationModelTv, onNavigate: MainScreenNavigateReference) {
    val viewModel: NavigationHandler = koinViewModel()
    val sender: SnackbarHostState = LocalSnackbarHostState.current
    // Shared with the dialog content. Nothing here sets it back to true, so once it is false the
    // screen stays in the loader branch.
    val isVisible = remember { mutableStateOf(true) }

    LaunchedEffectWithLifecycle(navigationModel) {
        TvSafetyEffect(viewModel, navigationModel)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, SelrilixBackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        if (isVisible.value) {
            when (navigationModel.logoAnimationType) {
                is LogoAnimationType.NavigateToTargetFragmentAsAdult -> ShowDialog { ProgramContentLambda(1, isVisible).Content() }

                is LogoAnimationType.NavigateToTargetFragmentAsChild -> ShowDialog { DismissableDialogContent(isVisible) }
                is LogoAnimationType.NoAnimation -> {
                    // Doesn't do anything
                }
            }
        } else {
            LaunchedEffectWithLifecycle(navigationModel) {
                // Runs only after the dialog has hidden itself, so navigation waits for the
                // animation to finish.
                SafeForUserScreenEffect(viewModel, onNavigate, navigationModel, sender)
            }
            NrkLoader()
        }
    }
}
