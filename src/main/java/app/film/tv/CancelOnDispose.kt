package app.film.tv

import androidx.compose.runtime.DisposableEffectResult
import analytics.impressions.AnalyticsTracker

// Reports a cancelled action when the screen leaves the composition
class CancelOnDispose(private val controller: FilmViewModel) : DisposableEffectResult {
  /**
   * Runs once, when the screen leaves the composition.
   */
  override fun dispose() {
    // Tracked as Cancelled on every disposal, whatever the user did before leaving.
    controller.snowplowEventTracker.track(AnalyticsTracker.AnalyticsAction.Cancelled)
  }
}
