package no.renrolor.innlogging.library.model

/**
 * Tells whether or not we have user login during app start up
 */
enum class AccountState {
    /**
     * An account exists
     */
    HasAccount,
    /**
     * An account has been logged out or removed
     */
    LoggedOut,
    /**
     * The account state has not been checked
     */
    Empty
}
