/*
 * Pause or dispose result with no action, returned by the resume effect.
 */
package app.colorful

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

internal class EmptyDisposable : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
