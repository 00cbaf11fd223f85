/*
 * Starts four independent collectors in the calling scope, one for each view model stream, and all
 * of them end when that scope is cancelled. Item and loading values go to the supplied blocks.
 * Each login result reloads the program page from the navigation arguments. A true error value
 * runs the login-result handling. Then, if the state is a success with a favorite-button
 * navigation model, it navigates there and listens once for a page load to update the favorite
 * button.
 */
package app.program.tv

import androidx.lifecycle.viewModelScope
import app.common.NavigationModel
import app.screen.actions.ScreenAction
import app.ui.text.UiText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import no.renrolor.tv.core.common.navigation.model.ProgramNavigationModel
import program.ui.state.UiState

internal fun CoroutineScope.ProgramScreenContainerTvCollector(
    viewModel: ProgramViewModel,
    itemsBlock: suspend (UiText) -> Unit,
    loadingBlock: suspend (UiText) -> Unit,
    navigationArgs: ProgramNavigationModel,
    onSelect: (NavigationModel) -> Unit
) {
    launch {
        viewModel.items.collect {
            itemsBlock(it)
        }
    }

    launch {
        viewModel.loading.collect {
            loadingBlock(it)
        }
    }

    launch {
        viewModel.loginResults.collect {
            viewModel.loadProgramPage(
                navigationArgs.programId,
                navigationArgs.seekTime
            )
        }
    }

    launch {
        viewModel.errors.collect {
            // False values on the errors stream are ignored.
            if (it) {
                viewModel.onLoginResult()
                when (val state = viewModel.uiState.value) {
                    is UiState.SuccessState -> {
                        when (state.favoriteButtonNavigationModel) {
                            null -> null
                            else -> onSelect(state.favoriteButtonNavigationModel)
                        }
                    }
                    is UiState.ErrorState -> {
                        null
                    }
                    UiState.LoadingState -> {
                        null
                    }
                    is UiState.UnsafeContentState -> {
                        null
                    }
                }?.also {
                    // Cancelling any earlier listener before assigning the new one keeps at most
                    // one side-effect listener stored in pageState.
                    viewModel.pageState?.cancel()
                    viewModel.pageState = viewModel.viewModelScope.launch {
                        viewModel.createSideEffectListener().collect {
                            when (it) {
                                is SideEffect.PageDataLoadSuccess -> {
                                    viewModel.sendUiAction(
                                        ScreenAction.FavoriteButtonAction(favorite = it.data.programPageManifest.isFavoriteProgram)
                                    )
                                }

                                else -> {
                                    // nothing
                                }
                            }
                            // The listener cancels itself after the first side effect of any type,
                            // so only a page-load success that arrives first can update the
                            // favorite button.
                            viewModel.pageState?.cancel()
                            viewModel.pageState = null
                        }
                    }
                }
            }
        }
    }
}
