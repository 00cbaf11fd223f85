package app.navigation3

/**
 * An empty result means nothing to redirect; Unsafe gives the replacement model and the message to
 * show.
 */
sealed interface NavigationResult<T> {
    class EmptyResult<T> : NavigationResult<T>
    data class Unsafe<T>(val navigationModel: T, val toastMessage: String) : NavigationResult<T>
}
