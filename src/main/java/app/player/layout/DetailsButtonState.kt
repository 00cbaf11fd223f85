package app.player.layout

/**
 * The player's details button: what a click does, and whether the button is enabled.
 */
class DetailsButtonState(
    val onClick: () -> Unit,
    val isEnabled: Boolean,
)
