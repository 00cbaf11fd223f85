package app.vallelin.ui

/** Obstacle tiers of the game, picked from the score (see DispatchRunnable). */
enum class Difficulty {
    EASY,
    MEDIUM,
    HARD,
    RIDICULOUS
}
