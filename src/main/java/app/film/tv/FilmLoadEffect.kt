package app.film.tv

import app.common.NavigationModel
import app.film.ui.UiState
import app.navigation.legacy.PagesNavigation
import app.ui.text.UiText

// Shows the toast message if there is one, then navigates away
suspend fun FilmLoadEffect(
  errorState: UiState.Unsafe,
  navigate: (NavigationModel) -> Unit,
  showInfoToast: suspend (UiText) -> Unit,
) {
  // The toast is awaited before navigating, so it is shown first; without a message it goes
  // straight to navigation.
  errorState.toastMessage?.let { showInfoToast(UiText.DynamicString(it)) }
  // Navigates to the front page without clearing the back stack.
  navigate(
      PagesNavigation.FrontpageNavigation(
          false,
      ),
  )
}
