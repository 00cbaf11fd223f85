/*
 * Closed set of screen states a program page can be in, which lets a when over UiState be checked
 * for exhaustiveness.
 */
package program.ui.state

import app.error.ui.ErrorUiModel
import app.navigation.legacy.NavigateToLogin
import kotlinx.collections.immutable.ImmutableList
import film.FilmItemData

sealed interface UiState {
  data object Loading : UiState

  /**
   * Carries the program model together with its recommendations and the login navigation used by
   * the favorite button.
   */
  data class Success(
    val uiModel: ProgramUiModel,
    val recommendationsUiModel: ImmutableList<FilmItemData>,
    val favoriteButtonNavigationModel: NavigateToLogin,
  ) : UiState

  data class Error(val errorUiModel: ErrorUiModel) : UiState

  /**
   * toastMessage is nullable, so this state can occur with no message to show.
   */
  data class UnsafeContent(val toastMessage: String?) : UiState
}
