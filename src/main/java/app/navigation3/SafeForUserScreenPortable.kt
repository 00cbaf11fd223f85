/*
 * Checks a portable safe-for-user request through a mobile view model and shows an animation that
 * depends on the request's logo animation type. The remembered showContent flag switches between
 * two phases: first the animation, then a loader. During the loader phase the screen collects the
 * view model's restriction state. Each result is passed to the content callback as a navigation
 * model with single-top NavOptions. A TV session is also started once when the screen enters
 * composition.
 */
package app.navigation3

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import app.ui.compose.LaunchedEffectWithLifecycle
import app.ui.compose.NrkLoader
import selrilix.SelrilixService
import feature.login.profile.animateThenNavigate
import app.navigation3.ShowDialog as LogoAnimationContainer
import app.ui.snackbar.LocalSnackbarHostState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsAdult
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NavigateToTargetFragmentAsChild
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType.NoAnimation
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import no.renrolor.tv.core.common.navigation.model.SafeForUserScreenRequestPortable
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun SafeForUserScreenPortable(
    navigationModel: SafeForUserScreenRequestPortable,
    content: (NavigationModelPortable, NavOptions) -> Unit
) {
    val viewModel = koinViewModel<SafeForUserViewModelMobile>()
    val service = koinInject<SelrilixService>()
    val nav = LocalSnackbarHostState.current
    // This flag starts as true. In the adult animation path it is set to false when the animation
    // finishes. The flag is also passed to DismissableDialogContent.
    val showContent = remember { mutableStateOf(true) }

    // Keyed on the request, so a new request restarts the check.
    LaunchedEffectWithLifecycle(navigationModel) {
        viewModel.checkNavigationMobileLambda(navigationModel.navigationModel)
    }

    // The Unit key makes this run once per entry into composition, not once per request.
    LaunchedEffect(Unit) {
        service.runTvSession()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .selrilixBackground(0.dp, SelrilixBackgroundColor),
        contentAlignment = Alignment.Center
    ) {
        if (showContent.value) {
            when (navigationModel.logoAnimationType) {
                is NoAnimation -> Unit
                is NavigateToTargetFragmentAsChild -> LogoAnimationContainer {
                    DismissableDialogContent(showContent)
                }
                is NavigateToTargetFragmentAsAdult -> LogoAnimationContainer {
                    // When the animation finishes, its callback hides the content, which moves the
                    // screen into the else branch. The trailing navigation lambda is empty because
                    // navigation happens there instead.
                    animateThenNavigate({ showContent.value = false }) {}
                }
            }
        } else {
            // Collection starts only after the content is hidden. filterNotNull skips the view
            // model's null state until a result exists.
            LaunchedEffectWithLifecycle(navigationModel) {
                viewModel.restrictionStateFlow
                    .filterNotNull().collect { ctaState ->
                        when (ctaState) {
                            is NavigationResult.EmptyResult -> {
                                // An empty result means there is no restriction, so the original
                                // inner model is marked safe. Single-top launching stops a
                                // repeated emission from stacking the same destination twice.
                                content(
                                    navigationModel.navigationModel.copy(isSafe = true),
                                    navOptions { launchSingleTop = true }
                                )
                            }
                            is NavigationResult.ToastResult -> {
                                content(ctaState.navigationModel, navOptions { launchSingleTop = true })
                                // Navigating in content() can remove this screen from composition
                                // and cancel the effect. NonCancellable keeps the suspending
                                // showSnackbar call alive until the snackbar is dismissed.
                                withContext(NonCancellable) {
                                    nav.showSnackbar(ctaState.toastMessage)
                                }
                            }
                        }
                    }
            }

            // The loader stays visible while the screen waits for the first non-null restriction
            // state.
            NrkLoader()
        }
    }
}
