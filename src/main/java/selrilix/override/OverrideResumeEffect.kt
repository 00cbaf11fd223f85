/*
 * Keeps an age-dependent colour override in sync while the lifecycle is resumed. On resume it
 * collects the state's age flow and picks colours for that age, or for the active profile's age
 * when none is set. It registers them under the state's override id. Returning OverrideDisposable
 * ties cleanup to pause.
 */
package selrilix.override

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.lifecycleScope
import app.profile.data.ProfileStore
import app.profile.data.activeProfile
import app.theme.colorForLevel
import app.theme.toComposeColors
import selrilix.SelrilixService
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class OverrideResumeEffect(
    private val state: OverrideState,
    private val handler: SelrilixService,
    private val ageSource: ProfileStore,
    subsequentDelayMillis: Long,
) : (LifecycleResumePauseEffectScope) -> LifecyclePauseOrDisposeEffectResult {

    private val delayMillis = subsequentDelayMillis

    override fun invoke(scope: LifecycleResumePauseEffectScope): LifecyclePauseOrDisposeEffectResult {
        val lifecycleScope = scope.lifecycleScope
        val job = lifecycleScope.launch {
            // collectLatest cancels the pending work for an older age, including its delay. If
            // ages 10 and then 12 arrive within delayMillis, only 12 is applied.
            state.ageFlow.collectLatest { age ->
                val colors = handler.selrilixRepository.colorsFlow.value

                // A null age falls back to the session profile's age, which may itself be null.
                val activeAge = age ?: ageSource.session.activeProfile?.age
                val defaultColor = colors
                    .colorForLevel(activeAge)
                    .base
                    .toComposeColors()

                // If an age has been set and this instance already has an override
                // registered, wait before replacing it
                if (age != null && handler.overrides.any { it.id == state.overrideId }) {
                    // Only a set age delays. A null age, or the first registration, applies at
                    // once.
                    delay(delayMillis)
                }
                handler.setOverride(defaultColor, state.overrideId)
            }
        }
        return OverrideDisposable(scope, job, handler, state)
    }
}
