/*
 * Wraps a float state as a no-argument lambda, reading its current value on each call.
 */
package app.tv.cards

import androidx.compose.runtime.State

class FloatValueProvider(
    private val floatState: State<Float>
) : () -> Float {
    override fun invoke(): Float = floatState.value
}
