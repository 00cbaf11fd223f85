package series.common

/**
 * The element that holds focus at the top of the series screen.
 */
enum class FocusElement {
    PLAY,
    TRAILER_FULLSCREEN,
}
