package player.ui

/**
 * Pairs a button's visibility with its click action.
 */
internal data class VisibleButtonState(
    val isVisible: Boolean,
    val onClick: () -> Unit,
)
