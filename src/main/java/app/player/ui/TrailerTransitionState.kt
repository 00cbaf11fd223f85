package app.player.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/**
 * Animated values of the trailer transition, read by graphics layers and written by animations.
 */
class TrailerTransitionState {
    // Alpha of the content drawn over the trailer.
    val contentAlpha: MutableFloatState = mutableFloatStateOf(1f)

    // Progress of the scale animation between the inline and the full-screen trailer.
    val scaleProgress: MutableFloatState = mutableFloatStateOf(0f)

    // Offset of the full-screen button.
    val fullScreenButtonOffset: MutableFloatState = mutableFloatStateOf(0f)
}
