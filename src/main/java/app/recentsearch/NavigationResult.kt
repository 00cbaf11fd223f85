package app.recentsearch

/**
 * How a navigation request ended, as RecentSearchQueryBlock's result branch reads it: a failure
 * and a cancellation go to their handlers, a success or an ignored request needs nothing more.
 */
sealed interface NavigationResult {
    data object Success : NavigationResult
    data object Failure : NavigationResult
    data object Cancelled : NavigationResult
    data object Ignored : NavigationResult
}
