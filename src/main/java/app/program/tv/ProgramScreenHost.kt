/*
 * Forms the outermost layer of the program screen: it wraps ProgramScreenContainer in the shared
 * TV screen container and forwards every parameter unchanged by name. Calls flow from Host to
 * Container to Content, and all three take the same thirteen parameters. Adding or renaming one
 * therefore means changing each signature and each call. Scroll state, focus requesters and the
 * job holder are created by whoever calls this function.
 */
package app.program.tv

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import app.mycontent.favorites.FavoriteUiModel
import program.ui.state.UiState
import container.ScreenContainer as TvScreenContainer
import kotlinx.coroutines.Job
import no.renrolor.tv.core.common.navigation.model.NavigationModelTv

@Composable
internal fun ProgramScreenHost(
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
    // ProgramScreenContainer is composed as the container's content, so the composition local it
    // provides sits inside this container.
    TvScreenContainer {
        app.program.tv.ProgramScreenContainer(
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
