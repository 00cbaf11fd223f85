package app.player.controls

/**
 * Which content the player's modal sheet shows: the player settings, or the details of the
 * current program (program info or the chapter list).
 */
enum class PlayerSheet {
    Settings,
    Details,
}
