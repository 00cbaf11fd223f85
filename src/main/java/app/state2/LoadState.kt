/*
 * Distinguishes no error from generic and network failures, each optionally holding a cause.
 */
package app.state2

sealed class LoadState {
    data object NoError: LoadState()

    data class Generic(val throwable: Throwable? = null): LoadState()

    data class Network(val throwable: Throwable? = null): LoadState()
}
