/*
 * Holds several one-argument callbacks in one class: the case index chosen at construction picks
 * the body. capturedValue must have the type that case casts it to, or the call throws
 * ClassCastException. Cases 0 to 4 return Unit.
 */
package app.favorites.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder
import app.analytics.login.ProfileTracker
import app.analytics.login.ProfileTrackingEffect
import app.layout.ModifierLocalSupport.reportNonFatal
import app.logging.DefaultErrorReporter
import app.navigation.legacy.PagesNavigation
import app.navigation3.NavigationOutcome
import app.progress2.EpisodeItem
import app.navigation3.SafeForUserViewModel
import no.renrolor.tv.core.common.navigation.model.CheckPlayabilityNavigationModel

// Several small lambdas share this class; caseIndex selects which one runs.
class MultiCaseLambda(
  private val caseIndex: Int,
  private val capturedValue: Any,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? =
    when (this.caseIndex) {
      // Copies the focus flag into the captured state, so readers of that state see focus changes.
      0 -> {
        val focusState = arg as FocusState
        @Suppress("UNCHECKED_CAST")
        val focused = this.capturedValue as MutableState<Boolean?>
        focused.value = focusState.isFocused
        Unit
      }
      1 -> {
        val semantics = arg as SemanticsPropertyReceiver
        semantics.contentDescription = this.capturedValue as String
        Unit
      }
      // Reports the failure as non-fatal, then publishes an unsafe-navigation outcome that sends
      // the user to the front page with the page-not-available-for-kids message.
      2 -> {
        val throwable = arg as Throwable
        reportNonFatal(
          "SafeForUserViewModel - unable to calculate safety",
          "",
          throwable,
          DefaultErrorReporter,
        )
        val viewModel = this.capturedValue as SafeForUserViewModel
        val navigationModel = PagesNavigation.FrontpageNavigation(isAPlusLicense = false)
        val message = viewModel.resources.getString(R.string.page_is_not_available_for_kids)
        viewModel.mutableState.value =
          NavigationOutcome.UnsafeNavigation(
            navigationModel = navigationModel,
            message = message,
          )
        Unit
      }
      3 -> {
        val navOptions = arg as NavOptionsBuilder
        val model = this.capturedValue as CheckPlayabilityNavigationModel
        // inclusive = true removes the playability-check destination itself from the back stack,
        // not only the entries above it.
        navOptions.popUpTo(model) { inclusive = true }
        Unit
      }
      4 -> {
        val semantics = arg as SemanticsPropertyReceiver
        val item = this.capturedValue as EpisodeItem
        semantics.contentDescription = item.episodeDetails.label
        Unit
      }
      else -> {
        val tracker = this.capturedValue as ProfileTracker
        ProfileTrackingEffect.DisposeHandle(tracker)
      }
    }
}
