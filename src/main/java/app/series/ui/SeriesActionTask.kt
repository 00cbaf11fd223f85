/*
 * Disposal cleanup for a Compose effect: kind 0 tracks a Cancelled analytics action; other kinds
 * set a Boolean state to true.
 */
package app.series.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import analytics.impressions.AnalyticsTracker
import no.renrolor.tv.feature.series.ui.series.portable.SeriesFragmentMobile

class SeriesActionTask(@JvmField val kind: Int, @JvmField val target: Any) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            // Target must match kind, or the cast throws.
            0 -> (target as SeriesFragmentMobile).seriesViewModel.analyticsTracker.track(AnalyticsTracker.AnalyticsAction.Cancelled)
            else -> (target as MutableState<Boolean>).value = true
        }
    }
}
