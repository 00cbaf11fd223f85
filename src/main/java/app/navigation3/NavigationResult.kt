package app.navigation3

/**
 * An empty result means nothing to redirect; ToastResult gives the replacement model and the message to
 * show.
 */
sealed interface NavigationResult<T> {
    class EmptyResult<T> : NavigationResult<T>
    data class ToastResult<T>(val toastMessage: String, val navigationModel: T) : NavigationResult<T>
}
