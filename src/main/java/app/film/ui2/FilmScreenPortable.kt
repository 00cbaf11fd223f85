/*
 * Builds the phone film screen from a FilmViewModel and a SelrilixService, both supplied by Koin
 * by default. It collects the view model's favourite, UI, loading and recommendation flows with
 * the lifecycle and passes them to FilmScreenContainer. User actions go through a remembered
 * FilmActionDispatcher. One effect logs a cancel when the screen leaves composition, and another
 * runs the screen's event handling.
 */
package app.film.ui2

import android.content.Context
import androidx.navigation.NavOptions
import app.mycontent.favorites.FavoriteUiModel
import login.launcher.rememberLoginResultLauncher
import no.renrolor.tv.core.common.navigation.model.NavigationModelPortable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.snackbar.LocalSnackbarHostState
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.FilmNavigationModel
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import selrilix.SelrilixService
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

@Composable
fun FilmScreenPortable(
    // Navigation and External Service Parameters
    navigationModel: FilmNavigationModel,
    onNavigate: (NavigationModelPortable, NavOptions?) -> Unit,
    onBack: () -> Unit,
    viewModel: FilmViewModel = koinViewModel { parametersOf(navigationModel) },
    selrilixService: SelrilixService = koinInject()
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHost = LocalSnackbarHostState.current

    // The launcher does not require login. Whatever result comes back, a coroutine is launched to
    // show the login prompt snackbar.
    val loginCallback = rememberLoginResultLauncher(
        navigate = onNavigate,
        requiresLogin = false,
        onResult = {
            coroutineScope.launch {
                LoginPromptCoroutine(snackbarHost, context).run(this)
            }
        }
    )

    // State Collection
    val favoriteState by viewModel.favoriteStatusFlow.collectAsStateWithLifecycle(FavoriteUiModel(false))
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The base's loading flag is what drives the login teaser, hence it is passed as
    // showLoginTeaser.
    val filmUiModel by viewModel.loadingFlow.collectAsStateWithLifecycle()
    val recommendations by viewModel.recommendationsState.collectAsStateWithLifecycle()

    // Tracks the cancelled state when the screen leaves the composition
    DisposableEffect(Unit) {
        CancelCallback(viewModel)
    }
    // Keyed on Unit, so it starts once when the screen enters composition and is cancelled when it
    // leaves.
    LaunchedEffect(Unit) {
        FilmScreenPortableEffect(this, viewModel, onBack, onNavigate, snackbarHost, context, selrilixService, loginCallback)
    }

    FilmScreenContainer(
        filmState = uiState,
        showLoginTeaser = filmUiModel,
        favoriteState = favoriteState,
        onAction = remember(viewModel) { FilmActionDispatcher(viewModel) },

        recommendations = recommendations,
        modifier = Modifier.selrilixBackground(color = BackgroundColorMapper())
    )
}
