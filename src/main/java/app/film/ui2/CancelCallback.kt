/*
 * Logs a Cancelled analytics action through the view model's tracker when Compose disposes the
 * effect that returned this.
 */
package app.film.ui2

import analytics.impressions.AnalyticsTracker.AnalyticsAction
import androidx.compose.runtime.DisposableEffectResult

class CancelCallback(private val viewModel: FilmViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.snowplowEventTracker.track(AnalyticsAction.Cancelled)
    }
}
