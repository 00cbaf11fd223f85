package app.player2

/**
 * The tabs of the player settings panel, in the order the panel shows them.
 */
enum class PlayerPanel {
    SUBTITLES,
    ACCESSIBILITY,
    SPEED,
}
