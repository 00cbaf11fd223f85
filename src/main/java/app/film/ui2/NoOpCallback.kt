/*
 * Provides an empty pause-or-dispose result for resume effects that need no cleanup.
 */
package app.film.ui2

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class NoOpCallback : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = Unit
}
