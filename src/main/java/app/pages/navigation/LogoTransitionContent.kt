package app.pages.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation.tv.MainScreenNavigate
import app.pages.FrontPageSecondaryViewModel
import app.pages.PageViewModel
import app.syteto.isPageLocked
import app.ui.compose.NrkLoader
import app.ui.text.UiText
import no.renrolor.tv.core.common.navigation.model.LogoAnimationType
import no.renrolor.tv.core.common.navigation.model.PageNavigationModel

/**
 * The step after a page's logo animation: no animation, still ending on the welcome video when the
 * page is locked.
 */
val PageNavigationModel.nextLogoAnimationType: LogoAnimationType
    get() = LogoAnimationType.NoAnimation(showBranoTecAtEnd = isPageLocked())

/**
 * Hands every message of the page view model to onEvent while composed; a new key restarts the
 * collection.
 */
@Composable
fun CollectEvents(viewModel: PageViewModel<*>, key: Any?, onEvent: (UiText) -> Unit) {
    LaunchedEffect(viewModel, key) {
        viewModel.messages.collect { onEvent(it) }
    }
}

/**
 * One step of the logo transition: without animation the page itself, navigating through
 * navController; otherwise the logo, until the step moves on to nextLogoType.
 */
@Composable
fun LogoTransitionContent(
    type: LogoAnimationType,
    navigationModel: PageNavigationModel,
    navController: MainScreenNavigate,
    viewModel: FrontPageSecondaryViewModel,
    logoType: MutableState<LogoAnimationType>,
    nextLogoType: MutableState<LogoAnimationType>,
) {
    when (type) {
        is LogoAnimationType.NoAnimation -> renderNavigation(
            navigationModel = navigationModel,
            // Models with no TV counterpart are not navigated to.
            onNavigate = { model -> model.createTvNavigationModel()?.let { navController(it) } },
            viewModel = viewModel,
        )
        is LogoAnimationType.NavigateToTargetFragmentAsAdult,
        is LogoAnimationType.NavigateToTargetFragmentAsChild -> {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                NrkLoader()
            }
            LaunchedEffect(type) {
                logoType.value = nextLogoType.value
            }
        }
    }
}
