package no.renrolor.innlogging.core

/**
 * A state class which is used to transfer the current state of some action, along with a value - if
 * any value - result or an exception
 * Thanks to this class, a consumer can understand if something is still in progress, has an error
 * or has succeeded
 */
data class NrkResult<T>(
    val resultState: ResultState = ResultState.NotSet,
    val value: T? = null,
    val error: Throwable? = null,
) {
    /**
     * Factories build each state with only its own field set; the others stay null.
     */
    companion object {
        fun <T> inProgress(): NrkResult<T> {
            return NrkResult(resultState = ResultState.InProgress)
        }

        fun <T> success(value: T): NrkResult<T> {
            return NrkResult(resultState = ResultState.Success, value = value)
        }

        fun <T> failure(err: Throwable): NrkResult<T> {
            return NrkResult(resultState = ResultState.Error, error = err)
        }
    }

    /**
     * True only for Success; InProgress, Error and NotSet all give false.
     */
    fun isSuccess() = resultState.isSuccess()
}
