/*
 * Cycles the avatar between rest and peak values for as long as the calling coroutine stays
 * active.
 */
package app.favorites.ui

import kotlin.random.Random
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Repeats the peak animation for the avatar state.
 */
class RepeatingPeakAnimation(private val state: AvatarAnimationState) {

  suspend fun start() {
    coroutineScope {
      // The first peak waits 7 to 11 seconds, with the upper bound excluded.
      delay(Random.nextLong(7000L, 11000L))

      // The launched animations are not awaited, so each delay runs alongside them. The loop ends
      // only when the scope is cancelled.
      while (true) {
        launch { state.scale.animateTo(targetValue = 0.2f, state.spec) }
        launch { state.offset.animateTo(targetValue = 0f, state.spec) }
        launch {
          state.thirdScale.animateTo(targetValue = 0f, state.spec)
        }

        delay(Random.nextLong(3000L, 7000L))

        // After the rest pause, the three values animate together to their peak targets using
        // peakSpec.
        launch { state.scale.animateTo(targetValue = 0.53f, state.peakSpec) }
        launch {
          state.offset.animateTo(targetValue = state.peakScale, state.peakSpec)
        }
        launch {
          state.thirdScale.animateTo(
            targetValue = -3f,
            state.peakSpec,
          )
        }

        delay(Random.nextLong(7000L, 11000L))
      }
    }
  }
}
