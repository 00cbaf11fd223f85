package app.film.tv

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

// Nothing to undo when the screen pauses or leaves the composition
class EmptyCallback : LifecyclePauseOrDisposeEffectResult {
  /**
   * Deliberately empty, since resuming the screen sets up nothing that must be torn down.
   */
  override fun runPauseOrOnDisposeEffect() {}
}
