/*
 * Pairs a button's visibility with the action it runs when clicked.
 */
package player.ui

data class VisibleButtonState(
    val isVisible: Boolean,
    val onClick: () -> Unit,
)
