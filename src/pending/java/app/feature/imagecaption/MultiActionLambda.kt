/*
 * Selects one of four one-argument actions by kind, casting both the argument and the payload to
 * the types that branch needs.
 */
package app.feature.imagecaption

import snowplow.types.SnowplowPlug
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.lifecycle.compose.LifecycleResumeEffectScope
import app.search.SearchViewModelTv
import featureflags.Feature
import series.common.SeriesUiEvent

internal class MultiActionLambda(
    private val kind: Int,
    private val payload: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = value as LifecycleResumeEffectScope
                val viewModel = payload as SearchViewModelTv
                // With the focus-reset flag on, a pending focus restore is cancelled before
                // resuming.
                if (viewModel.featureToggles.isEnabled(Feature.SEARCH_FOCUS_RESET)) {
                    viewModel.focusState.restorePending = false
                }
                viewModel.onResume()
                // Hands the scope and view model to SearchPauseOrDisposeResult and returns its
                // result as this branch's value.
                SearchPauseOrDisposeResult(scope, viewModel)
            }

            1 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = payload as String
                // Marks the node as an image for accessibility, with payload as its description.
                receiver.role = Role.Image
                Unit
            }

            2 -> {
                (payload as b4.m_2).g(value as b4.b_2)
            }

            else -> {
                (payload as (SeriesUiEvent) -> Unit)(SeriesUiEvent.OnImpression(value as SnowplowPlug))
                // Returns Unit after reporting the impression to the payload callback.
                Unit
            }
        }
}
