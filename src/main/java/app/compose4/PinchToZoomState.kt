package app.compose4

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * State of a pinch-to-zoom gesture: the current scale, kept within [zoomRange], whether the view
 * is zoomed in or out, and the state held before the last scale change while a gesture was
 * running. Read from Java (ScaleGestureHandler) as fields.
 */
class PinchToZoomState(@JvmField val zoomRange: ClosedFloatingPointRange<Float>) {
    @JvmField
    val scale: MutableState<Float> = mutableStateOf(zoomRange.start)

    @JvmField
    val state: MutableState<ZoomState> = mutableStateOf(ZoomState.ZoomedOut)

    @JvmField
    var previousState: ZoomState? = null
}
