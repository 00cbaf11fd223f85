package app.player

/** Where a player was started from, by the name of the screen or card that started it. */
sealed interface PlayerOrigin {
    data class Named(val name: String) : PlayerOrigin
}
