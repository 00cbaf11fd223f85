package controls

/** The phone player's controls: [onClose] closes the player, from a close button when [showCloseButton]. */
class PlayerControlsConfig(val onClose: () -> Unit, val showCloseButton: Boolean)
