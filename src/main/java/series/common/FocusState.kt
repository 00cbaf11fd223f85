/*
 * Tracks whether focus is not yet set, on the top area with an element, or at the bottom.
 */
package series.common

sealed interface FocusState {
    data object NotInitialized : FocusState
    data class Top(
        val focusElement: FocusElement = FocusElement.PLAY,
        val trailerInFullScreen: Boolean = false,
    ) : FocusState

    data object Bottom : FocusState
}
