/*
 * Wraps the program screen content in a composition local scope, so ProgramScreenContent and
 * everything it composes can read LocalEpisodePlayReportingHelper and get the
 * EpisodePlayReportingHelper created here. All thirteen parameters are passed through unchanged by
 * name, so this function keeps no state of its own. Focus requesters, scroll state, the job holder
 * and the coroutine scope all belong to the caller. ProgramScreenHost calls it inside the TV
 * screen container.
 */
package app.program.tv

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.mycontent.favorites.FavoriteUiModel
import program.ui.state.UiState
import kotlinx.coroutines.Job
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

@Composable
internal fun ProgramScreenContainer(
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
    // The helper is constructed in the function body without remember, so each recomposition of
    // this function builds a new instance. Only composables below this provider see it.
    CompositionLocalProvider(LocalEpisodePlayReportingHelper provides app.program.tv.EpisodePlayReportingHelper()) {
        app.program.tv.ProgramScreenContent(
            scrollState = scrollState,
            viewModel = viewModel,
            navigationTarget = navigationTarget,
            context = context,
            onNavigate = onNavigate,
            uiState = uiState,
            contentFocusRequester = contentFocusRequester,
            programFocusRequester = programFocusRequester,
            bringIntoViewRequester = bringIntoViewRequester,
            coroutineScope = coroutineScope,
            secondaryBringIntoViewRequester = secondaryBringIntoViewRequester,
            favoriteState = favoriteState,
            eventsState = eventsState,
        )
    }
}
