/*
 * Exposes one minus a float state's current value; for example, 0.25 yields 0.75.
 */
package app.tv.cards

import androidx.compose.runtime.State

class InvertedFloatProvider(private val floatState: State<Float>) : () -> Float {
    override fun invoke(): Float = (1 - floatState.value)
}
