/*
 * Draws the program page for the current UiState: a loader, the loaded program with its
 * recommendations, an error view with retry and back, or, for unsafe content, a toast and a
 * redirect to the front page. In the loaded case, ProgramSection and RecommendationsRow share one
 * FocusRequester and one MutableState<Job?>. Each focus gain cancels the stored job and launches a
 * new bring-into-view request, so only the latest scroll request is kept. Clicks and focus events
 * go to ProgramViewModel, which receives onNavigate for any navigation it performs.
 */
package app.program.tv

import androidx.compose.ui.unit.dp
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.fragment.app.FragmentActivity
import snowplow.types.SnowplowContent
import app.analytics.tracking.TrackScreenEffect
import app.analytics.tracking.PlayerSource as TrackScreenEffectKind
import app.common.Navigator
import app.error.ui.ErrorViewTv as ErrorContent
import app.mycontent.favorites.FavoriteUiModel
import app.navigation.legacy.PagesNavigation as LegacyNavigation
import app.program.section.ProgramSection
import program.ui.state.UiState
import app.recommendations.row.RecommendationsRow
import toast.showToast
import app.ui.compose.NrkLoader
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv
import no.renrolor.tv.core.ui.compose.focus.modifiers.focusContentRestorer
import no.renrolor.tv.core.ui.compose.modifiers.selrilixBackground
import org.koin.compose.koinInject

@Composable
internal fun ProgramScreenContent(
    scrollState: ScrollState,
    viewModel: ProgramViewModel,
    navigationTarget: NavigationModelTv,
    context: android.content.Context,
    onNavigate: (app.common.NavigationModel) -> Unit,
    uiState: State<UiState>,
    contentFocusRequester: FocusRequester,
    programFocusRequester: FocusRequester,
    bringIntoViewRequester: BringIntoViewRequester,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    secondaryBringIntoViewRequester: BringIntoViewRequester,
    favoriteState: State<FavoriteUiModel>,
    eventsState: MutableState<Job?>,
) {
    Box(
        modifier = Modifier.fillMaxSize().selrilixBackground(0.dp) { dark },
        contentAlignment = Alignment.Center,
    ) {
        // Reading uiState.value during composition subscribes this function to the state, so each
        // new UiState recomposes it and switches the branch.
        when (val state = uiState.value) {
            UiState.Loading -> {
                NrkLoader()
            }

            is UiState.Success -> {
                // This sits inside the Success branch, so the program page is tracked only once
                // data has loaded, with the loaded programId as the content id.
                TrackScreenEffect(
                        TrackScreenEffectKind.ProgramPage,
                        SnowplowContent(
                            id = state.uiModel.programId,
                            kind = "program",
                            source = "prf",
                        ),
                        true,
                    )
                // The second argument enables scrolling. The caller owns scrollState, so the
                // scroll position survives recompositions of this function.
                Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState, true)) {
                    // favoriteState.value is read here so that toggling a favorite recomposes the
                    // section. The play lambda captures the current Success state.
                    ProgramSection(
                        state.uiModel,
                        favoriteState.value,
                        contentFocusRequester,
                        programFocusRequester,
                        { viewModel.onPlayClicked(state, onNavigate) },
                        viewModel::toggleFavorite,
                        Modifier
                            .bringIntoViewRequester(bringIntoViewRequester)
                            .onFocusChanged { focusState ->
                                // Scrolls the focused section into view
                                if (focusState.isFocused) {
                                    // Both sections write the same job holder, so moving focus
                                    // from one section to the other cancels a scroll still running
                                    // for the first. The launch is needed because bringIntoView
                                    // suspends and onFocusChanged is not a coroutine.
                                    eventsState.value?.cancel()
                                    eventsState.value = coroutineScope.launch {
                                        bringIntoViewRequester.bringIntoView()
                                    }
                                }
                            },
                    )
                    // Gets the same contentFocusRequester as ProgramSection but its own
                    // bring-into-view requester, so it scrolls only this row into view.
                    RecommendationsRow(
                        state.recommendationsUiModel,
                        contentFocusRequester,
                        viewModel::onRecommendationFocused,
                        { recommendation -> viewModel.onRecommendationClicked(recommendation, onNavigate) },
                        Modifier
                            .focusContentRestorer()
                            .bringIntoViewRequester(secondaryBringIntoViewRequester)
                            .onFocusChanged { focusState ->
                                // Scrolls the focused section into view
                                if (focusState.isFocused) {
                                    eventsState.value?.cancel()
                                    eventsState.value = coroutineScope.launch {
                                        secondaryBringIntoViewRequester.bringIntoView()
                                    }
                                }
                            },
                    )
                }
            }

            is UiState.Error -> {
                // Navigator is resolved from Koin only when an error is shown. Back uses it
                // directly, while retry asks the view model to reload navigationTarget.
                val navigator = koinInject<Navigator>()
                ErrorContent(
                    state.errorUiModel,
                    { viewModel.retry(navigationTarget) },
                    { navigator.navigateBack() },
                )
            }

            is UiState.UnsafeContent -> {
                // Shows the toast message, if any, and navigates to the front page.
                LaunchedEffect(Unit) {
                    // Because the effect is keyed on Unit, it runs once when this branch enters
                    // composition and works from the state captured at that time.
                    val message = state.toastMessage
                    if (message != null) {
                        // A toast appears only when context is a FragmentActivity and showToast
                        // returns a toast. Otherwise the toast is skipped without error.
                        val activity = context as? FragmentActivity
                        if (activity != null) {
                            showToast(activity, message)?.show()
                        }
                    }
                    // This runs whether or not a toast was shown, so every unsafe content state
                    // sends the user to the front page.
                    onNavigate(LegacyNavigation.FrontpageNavigation(false))
                }
            }
        }
    }
}
