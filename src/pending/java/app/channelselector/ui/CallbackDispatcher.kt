/*
 * One function object that does one of five jobs chosen by kind, casting target and the argument
 * to the types that job needs. Only kind 1 returns a value; every other kind writes state or
 * forwards a request and returns Unit. A kind paired with the wrong types throws
 * ClassCastException.
 */
package app.channelselector.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.ui.modifiers.SelrilixRequest
import selrilix.SelrilixController
import app.compose4.PinchToZoomState

class CallbackDispatcher(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> (target as MutableState<Boolean>).value = (value as FocusState).isFocused
            1 -> {
                // The offset is vertical only: if the target returns 40, the result is
                // IntOffset(0, 40).
                return IntOffset(0, (target as () -> Int).invoke())
            }
            2 -> {
                val zoom = (value as Animatable<Float, *>).value
                val pinch = target as PinchToZoomState
                // The value is clamped: with a zoomRange of 1..3, an animated 3.4 is stored as
                // 3.0.
                pinch.state.value = zoom.coerceIn(pinch.zoomRange)
            }
            3 -> {
                val selrilix = target as SelrilixController
                when (val request = value as SelrilixRequest) {
                    is SelrilixRequest.HalLink -> selrilix.setSelrilixBasedOnLink(request.link, true)
                    is SelrilixRequest.Identifier -> selrilix.setSelrilixBasedOnIdentifier(request.identifier, true)
                }
            }
            else -> (target as MutableIntState).intValue = (value as IntSize).height
        }
        return Unit
    }
}
