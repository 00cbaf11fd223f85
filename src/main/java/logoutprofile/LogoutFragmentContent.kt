package logoutprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.common.NavigationModel
import fragmentutil.clearAndNavigate
import fragmentutil.destroyFragment

internal class LogoutFragmentContent(
  private val fragment: LogoutProfileFragment,
) {
  @Composable
  operator fun invoke() {
    // The back callback is rebuilt only when a different fragment instance arrives.
    val onBackPressed = remember(fragment) { fragment::destroyFragment }
    // The navigation is remembered per fragment too, so the screen keeps a stable instance across
    // recompositions; it leaves the logout screen for good (clearAndNavigate).
    val onNavigate = remember(fragment) { { model: NavigationModel -> fragment.clearAndNavigate(model) } }
    LogoutProfileScreen(
      onBackPressed = onBackPressed,
      onNavigate = onNavigate,
    )
  }
}
