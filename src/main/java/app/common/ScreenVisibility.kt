package app.common

/**
 * The visibility change reported for a tracked screen.
 */
enum class ScreenVisibility {
    Shown,
}
