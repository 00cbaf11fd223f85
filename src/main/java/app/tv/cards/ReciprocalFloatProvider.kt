/*
 * Exposes the reciprocal of a float state's value; 4 yields 0.25, and 0 yields Infinity.
 */
package app.tv.cards

import androidx.compose.runtime.State

class ReciprocalFloatProvider(
    private val floatState: State<Float>
) : () -> Float {
    override fun invoke(): Float = 1 / floatState.value
}
