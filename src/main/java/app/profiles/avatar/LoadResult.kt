package app.profiles.avatar

/**
 * Outcome of a one-shot load or delete, reported to the screen once.
 */
sealed interface LoadResult {
    data object Success : LoadResult
    data object Failure : LoadResult
}
