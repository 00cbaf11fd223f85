/*
 * Lifecycle effect result whose pause-or-dispose callback reports a Cancelled action to the view
 * model's search tracker. It fires both when the screen pauses and when it leaves composition.
 */
package app.feature.imagecaption

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import analytics.impressions.AnalyticsTracker.AnalyticsAction
import app.search.SearchViewModelTv

/** Track cancelled search when leaving the screen */
class SearchDisposableEffect(
    scope: LifecycleResumePauseEffectScope,
    val viewModel: SearchViewModelTv,
) : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        viewModel.searchTracker.track(AnalyticsAction.Cancelled)
    }
}
