/*
 * On each lifecycle start, launches two coroutines in the effect scope's lifecycle scope. One
 * forwards navigation events to onStart, and the other is built from the view model and onStop. It
 * returns a CancelBothCallback holding the effect scope and both jobs.
 */
package profile.tv

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.lifecycleScope
import app.backend.NavigationModel
import feature.login.profile.UserProfilesViewModel
import kotlinx.coroutines.launch

class LifecycleStartEffectHandler(
    private val viewModel: UserProfilesViewModel,
    private val onStart: (NavigationModel) -> Unit,
    private val onStop: (NavigationModel, Boolean) -> Unit,
) : (LifecycleStartStopEffectScope) -> LifecycleStopOrDisposeEffectResult {

    override fun invoke(effectScope: LifecycleStartStopEffectScope): LifecycleStopOrDisposeEffectResult {
        val scope = effectScope.lifecycleScope
        val job = scope.launch(
            block = NavigationCollectCoroutine(
                viewModel = viewModel,
                onNavigate = onStart,
            )
        )

        // The two launches are independent, so neither waits for the other, and the navigation
        // collector keeps running until its flow completes or it is cancelled.
        val stopJob = scope.launch(
            block = NavigateToTargetJobLambda(
                viewModel = viewModel,
                onStop = onStop,
            )
        )

        return CancelBothCallback(effectScope, stopJob, job)
    }
}
