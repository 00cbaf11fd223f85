package app.compose4

/**
 * Where a pinch-to-zoom view stands: zoomed in, zoomed out, or zooming while a gesture runs.
 * Only the zoomed-in and zoomed-out states are settled.
 */
sealed class ZoomState {
    open fun isSettled(): Boolean = true

    object ZoomedIn : ZoomState()

    object ZoomedOut : ZoomState()

    object Zooming : ZoomState() {
        override fun isSettled(): Boolean = false
    }
}
