/*
 * Renders the film screen by switching on the film state: a centered loader, the film content with
 * screen tracking and a reload on each resume, an error view with retry, or a one-time toast
 * followed by a redirect to the front page. Every user intent leaves through onAction, and a login
 * sheet is layered on top whenever the caller asks for it.
 */
package app.film.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.analytics.tracking.PlayerSource
import app.analytics.tracking.TrackScreenEffect as getScreenTracker
import app.error.ui.ErrorViewMobile as errorView
import app.film.ui.RecommendationsState
import app.film.ui.UiEvent
import app.film.ui.UiState
import app.layout.ContentContainer
import app.login.teaser.LoginTeaserBottomSheet
import app.mycontent.favorites.FavoriteUiModel
import app.navigation.legacy.PagesNavigation
import app.ui.compose.NrkLoader as LoadingIndicator

@Composable
internal fun FilmScreenContainer(
    filmState: UiState,
    favoriteState: FavoriteUiModel,
    showLoginTeaser: Boolean,
    onAction: (event: UiEvent) -> Unit,
    recommendations: RecommendationsState,
    modifier: Modifier,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        when (filmState) {
            is UiState.Loading -> {
                // The caller's modifier is used only here, so it affects only the loader's
                // placement and not the other states.
                LoadingIndicator(modifier = modifier.align(Alignment.Center))
            }

            is UiState.Success -> {
                ContentContainer {
                    getScreenTracker(PlayerSource.Film)
                    // Keyed on Unit, so recomposition does not restart the effect, but the block
                    // runs on every resume. This means the film's data request is sent again each
                    // time the screen comes back to the foreground.
                    LifecycleResumeEffect(Unit) {
                        onAction(UiEvent.LoadSelrilix(filmState.filmId))
                        // Nothing has to be undone on pause or dispose, so an empty result is
                        // returned.
                        NoOpCallback()
                    }

                    FilmScreenContent(
                        film = filmState,
                        favoriteState = favoriteState,
                        recommendations = recommendations,
                        onAction = onAction,
                    )
                }
            }

            is UiState.Error -> {
                errorView(
                    uiModel = filmState.errorUiModel,
                    retryClick = { onAction(UiEvent.RetryClicked) },
                )
            }

            is UiState.Unsafe -> {
                // Keyed on Unit, so the toast and the navigation fire once while this state stays
                // composed, not on every recomposition.
                LaunchedEffect(Unit) {
                    onAction(UiEvent.ToastRequested(filmState.toastMessage))
                    onAction(UiEvent.Navigate(PagesNavigation.FrontpageNavigation(false)))
                }
            }
        }
    }

    // The sheet sits outside the Box, so it can appear over any of the states above.
    if (showLoginTeaser) {
        LoginTeaserBottomSheet(
            showNote = null,
            onDismiss = { onAction(UiEvent.DismissLoginSheet) },
            onLoginNavigate = { onAction(UiEvent.LoginClicked) },
        )
    }
}
