/*
 * A pause-or-dispose effect result whose cleanup does nothing.
 */
package app.analytics.tracking

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

internal class NoOpDisposable : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {}
}
