package no.renrolor.innlogging.core

/**
 * An enum containing states which can be used on information responses from methods and functions.
 */
enum class ResultState {
    /**
     * Default state of NrkResult before any outcome is set.
     */
    NotSet,
    Error,
    Success,
    InProgress;

    fun isSuccess(): Boolean = this == Success
}
