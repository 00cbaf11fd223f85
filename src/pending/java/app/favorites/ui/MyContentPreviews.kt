package app.favorites.ui

import androidx.compose.runtime.Composable
import app.section.LoadingPlug
import app.plug.NavigationResultScaffold

/**
 * Composable lambdas for the my-content section.
 */
object MyContentPreviews {

  /** Shows [NavigationResultScaffold] for the given plug. */
  val PreviewContent: @Composable (LoadingPlug) -> Unit = {
    NavigationResultScaffold()
  }
}
