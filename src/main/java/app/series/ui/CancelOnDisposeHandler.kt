package app.series.ui

import androidx.compose.runtime.DisposableEffectResult
import analytics.impressions.AnalyticsTracker

/**
 * Tracks the series page as cancelled when it leaves the composition.
 */
internal class CancelOnDisposeHandler(private val viewModel: SeriesViewModel) : DisposableEffectResult {
    override fun dispose() {
        viewModel.analyticsTracker.track(AnalyticsTracker.AnalyticsAction.Cancelled)
    }
}
